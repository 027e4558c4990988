/*
 * Adapts surface building in the noise-based chunk generator for overworld projections. During
 * buildSurface the surface rule read from the generator settings is swapped for
 * VanillaDimensionSurfaceRules.adaptOverworld of that rule. When the method ends,
 * VanillaDimensionTerrainAdapter.adapt rewrites the chunk. Both steps ask
 * VanillaDimensionBiomeSupport whether this generator's biome source is an overworld projection,
 * so a generator over a plain multi-noise source builds exactly as before. WorldgenAdaptersTest
 * checks both outcomes: nether and end columns get their own ground and surface, and other columns
 * keep stone, water and grass.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionSurfaceRules;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionTerrainAdapter;

import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5138;
import net.minecraft.class_5284;
import net.minecraft.class_6686;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3754.class)
public abstract class NoiseBasedChunkGeneratorMixin {
	/**
	 * Only the value returned from surfaceRule() inside buildSurface changes. The settings object
	 * is not replaced, so other readers of the settings still see the original rule.
	 */
	@Redirect(
			method = "buildSurface(Lnet/minecraft/server/level/WorldGenRegion;Lnet/minecraft/world/level/StructureManager;Lnet/minecraft/world/level/levelgen/RandomState;Lnet/minecraft/world/level/chunk/ChunkAccess;)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/NoiseGeneratorSettings;surfaceRule()Lnet/minecraft/world/level/levelgen/SurfaceRules$RuleSource;")
	)
	private class_6686.class_6708 crimesAgainstWorldgen$adaptSurfaceRule(class_5284 settings) {
		// Every other generator keeps its own rule.
		return crimesAgainstWorldgen$isOverworldProjection()
				? VanillaDimensionSurfaceRules.adaptOverworld(settings.comp_478())
				: settings.comp_478();
	}

	/**
	 * TAIL runs after the whole surface pass has placed its blocks, so the adapter sees the
	 * finished surface of this chunk.
	 */
	@Inject(
			method = "buildSurface(Lnet/minecraft/server/level/WorldGenRegion;Lnet/minecraft/world/level/StructureManager;Lnet/minecraft/world/level/levelgen/RandomState;Lnet/minecraft/world/level/chunk/ChunkAccess;)V",
			at = @At("TAIL")
	)
	private void crimesAgainstWorldgen$adaptTerrain(
			class_3233 level,
			class_5138 structureManager,
			class_7138 random,
			class_2791 chunk,
			CallbackInfo callbackInfo
	) {
		// After the surface, so that the surface rules still found the default stone.
		if (crimesAgainstWorldgen$isOverworldProjection()) {
			// In WorldgenAdaptersTest this turns stone into netherrack or end stone and water into
			// lava or air in the matching biome columns, and leaves overworld columns alone.
			VanillaDimensionTerrainAdapter.adapt(chunk);
		}
	}

	/**
	 * The check is evaluated again on each call, once in the redirect and once at the tail, rather
	 * than being stored on the generator.
	 */
	@Unique
	private boolean crimesAgainstWorldgen$isOverworldProjection() {
		// The cast goes through Object because the mixin class is not declared as a subtype of the
		// generator. At runtime this is the class_3754 instance, and method_12098 gives its biome
		// source.
		return VanillaDimensionBiomeSupport.isOverworldProjection(((class_2794) (Object) this).method_12098());
	}
}
