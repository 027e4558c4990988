/*
 * Replaces what parameters returns for the field_34499 preset with a list built by
 * ProjectionApplicator.append from the stored list field_42989 and the biome lookup captured at
 * construction. The built list is cached with the overworld registry revision it was built for,
 * and is rebuilt only when that revision changes. For other presets, and when the revision is 0,
 * the original method runs unchanged. Double-checked locking on the volatile fields lets
 * concurrent callers share one build.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.internal.BiomeProjectionRegistry;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionApplicator;

import net.minecraft.class_1959;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7871;
import net.minecraft.class_8197;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8197.class)
public abstract class MultiNoiseBiomeSourceParameterListMixin {
	@Shadow
	@Final
	private class_8197.class_5305 field_42988;

	@Shadow
	@Final
	private class_6544.class_6547<class_6880<class_1959>> field_42989;

	/**
	 * Lookup passed to the constructor, needed later by append. It is set when the constructor
	 * returns, before any call to parameters.
	 */
	@Unique
	private class_7871<class_1959> crimesAgainstWorldgen$biomes;

	@Unique
	private volatile class_6544.class_6547<class_6880<class_1959>> crimesAgainstWorldgen$projectedParameters;

	/**
	 * Long.MIN_VALUE is a starting value that a registry revision will not match. The null check
	 * on the cached list also forces the first build.
	 */
	@Unique
	private volatile long crimesAgainstWorldgen$appliedRevision = Long.MIN_VALUE;

	@Inject(method = "<init>", at = @At("RETURN"))
	private void crimesAgainstWorldgen$captureBiomeLookup(
			class_8197.class_5305 preset,
			class_7871<class_1959> biomes,
			CallbackInfo callbackInfo
	) {
		this.crimesAgainstWorldgen$biomes = biomes;
	}

	@Inject(method = "parameters", at = @At("HEAD"), cancellable = true)
	private void crimesAgainstWorldgen$applyOverworldProjections(
			CallbackInfoReturnable<class_6544.class_6547<class_6880<class_1959>>> callbackInfo
	) {
		// Returning without cancelling lets the original method return field_42989.
		if (this.field_42988 != class_8197.class_5305.field_34499) {
			return;
		}

		long revision = BiomeProjectionRegistry.revision(BiomeProjectionTarget.OVERWORLD);
		// A zero revision skips the cache entirely, even if an earlier revision left a projected
		// list in it.
		if (revision == 0L) {
			return;
		}

		// The volatile field is read once into a local, so the fast path returns the value it
		// checked.
		class_6544.class_6547<class_6880<class_1959>> projected = this.crimesAgainstWorldgen$projectedParameters;
		if (projected == null || this.crimesAgainstWorldgen$appliedRevision != revision) {
			synchronized (this) {
				// Checked again under the lock, because another thread may have built the list for
				// this revision while this one waited.
				if (this.crimesAgainstWorldgen$projectedParameters == null
						|| this.crimesAgainstWorldgen$appliedRevision != revision) {
					this.crimesAgainstWorldgen$projectedParameters = ProjectionApplicator.append(
							BiomeProjectionTarget.OVERWORLD,
							this.field_42989,
							this.crimesAgainstWorldgen$biomes
					);
					this.crimesAgainstWorldgen$appliedRevision = revision;
				}
				// Read again inside the lock, so the returned list is the one now stored, whether
				// this thread built it or another did.
				projected = this.crimesAgainstWorldgen$projectedParameters;
			}
		}

		// Cancels the original method, so the caller gets the projected list.
		callbackInfo.setReturnValue(projected);
	}
}
