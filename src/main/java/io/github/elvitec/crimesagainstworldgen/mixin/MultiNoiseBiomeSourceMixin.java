/*
 * Redirects the inner climate lookup in the getNoiseBiome method named by the injection target, so
 * that a ProjectedClimateParameterList, when active, chooses the biome from the quart coordinates
 * as well as the target point. Any other list falls through to the original method_38167 call. The
 * active list is read from field_34498 on each use. The same read backs
 * crimesAgainstWorldgen$hasProjectionTarget.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import com.mojang.datafixers.util.Either;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectedClimateParameterList;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionAwareBiomeSource;

import net.minecraft.class_1959;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_8197;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4766.class)
public abstract class MultiNoiseBiomeSourceMixin implements ProjectionAwareBiomeSource {
	@Shadow
	@Final
	private Either<class_6544.class_6547<class_6880<class_1959>>, class_6880<class_8197>> field_34498;

	@Redirect(
			method = "getNoiseBiome(IIILnet/minecraft/world/level/biome/Climate$Sampler;)Lnet/minecraft/core/Holder;",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/biome/MultiNoiseBiomeSource;getNoiseBiome(Lnet/minecraft/world/level/biome/Climate$TargetPoint;)Lnet/minecraft/core/Holder;")
	)
	private class_6880<class_1959> crimesAgainstWorldgen$selectProjectedBiome(
			class_4766 instance,
			class_6544.class_6553 target,
			int quartX,
			int quartY,
			int quartZ,
			class_6544.class_6552 sampler
	) {
		// Resolved on every lookup rather than kept in a field, so whatever list the field yields
		// at that moment is the one used.
		class_6544.class_6547<class_6880<class_1959>> parameterList = crimesAgainstWorldgen$currentParameters();
		if (parameterList instanceof ProjectedClimateParameterList projected) {
			// Only this branch uses the quart coordinates; the original call receives the target
			// point alone.
			return projected.findValue(quartX, quartY, quartZ, target);
		}

		// Same call on the same instance that the redirect replaced, so behaviour is unchanged
		// when no projection is active.
		return instance.method_38167(target);
	}

	@Override
	public boolean crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget target) {
		class_6544.class_6547<class_6880<class_1959>> current = crimesAgainstWorldgen$currentParameters();
		// False for any plain list, and for a projected list built for a different target.
		return current instanceof ProjectedClimateParameterList projected && projected.target().equals(target);
	}

	@Unique
	private class_6544.class_6547<class_6880<class_1959>> crimesAgainstWorldgen$currentParameters() {
		// A direct list on the left is used as is; otherwise the list comes from the holder's
		// value on the right. An Either holds one side, so the right side is present whenever the
		// left is empty.
		return field_34498.left().orElseGet(() -> field_34498.right().orElseThrow().comp_349().method_49507());
	}
}
