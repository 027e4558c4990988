/*
 * Replaces the origin that the end island feature's place method reads from its context with the
 * position from VanillaDimensionFeatureAdapter.groundOnOverworldTerrain, given that context and
 * class_1972.field_9457. WorldgenAdaptersTest shows the effect: in an overworld projection
 * generator the island moves down onto the terrain in that biome's columns, and elsewhere it stays
 * at the requested origin.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionFeatureAdapter;

import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_3026;
import net.minecraft.class_5821;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3026.class)
public abstract class EndIslandFeatureMixin {
	/**
	 * Without an ordinal this redirect covers every origin() call inside place, so each use in
	 * that method sees the same adjusted position.
	 */
	@Redirect(
			method = "place(Lnet/minecraft/world/level/levelgen/feature/FeaturePlaceContext;)Z",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/levelgen/feature/FeaturePlaceContext;origin()Lnet/minecraft/core/BlockPos;")
	)
	private class_2338 crimesAgainstWorldgen$groundIsland(class_5821<?> context) {
		// small_end_islands places this at a fixed height meant for the End's void.
		return VanillaDimensionFeatureAdapter.groundOnOverworldTerrain(context, class_1972.field_9457);
	}
}
