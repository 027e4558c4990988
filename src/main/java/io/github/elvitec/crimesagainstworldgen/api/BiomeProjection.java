/*
 * Describes one registration: which biome or tag to copy, which target receives it, how its
 * climate points are produced, how many points to ask for (the weight), and an optional mod that
 * must be loaded. Callers start from biome or tag, adjust the builder, then call build, which runs
 * the record constructor. Null checks and the weight range are enforced in that constructor, so a
 * bad weight given to the builder only fails at build time.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6862;

/**
 * Immutable description of one biome or tag being projected into a
 * target biome source.
 */
public record BiomeProjection(
    BiomeProjectionTarget target,
    BiomeSelector selector,
    ClimatePlacement placement,
    int weight,
    String requiredMod
) {
    /**
     * Upper bound for weight; with the automatic placement one climate point is made per unit of
     * weight, so this caps a biome at 64 points.
     */
    public static final int MAX_WEIGHT = 64;

    public BiomeProjection {
        Objects.requireNonNull(target, "target");
        Objects.requireNonNull(selector, "selector");
        Objects.requireNonNull(placement, "placement");
        // A null mod id becomes empty and surrounding whitespace is trimmed, so a padded id
        // matches the plain one and an all-blank id counts as no requirement.
        requiredMod = requiredMod == null ? "" : requiredMod.trim();
        // Example: weight 0 or 65 throws here, while 1 and 64 are accepted.
        if (weight < 1 || weight > MAX_WEIGHT) {
            throw new IllegalArgumentException("weight must be between 1 and " + MAX_WEIGHT);
        }
    }

    public static Builder biome(class_5321<class_1959> biome) {
        return new Builder(BiomeSelector.biome(biome));
    }

    public static Builder tag(class_6862<class_1959> tag) {
        return new Builder(BiomeSelector.tag(tag));
    }

    /**
     * True only for a non-blank id; ProjectionApplicator then drops the projection if that mod is
     * not loaded.
     */
    public boolean hasRequiredMod() {
        return !this.requiredMod.isEmpty();
    }

    public static final class Builder {
        private final BiomeSelector selector;
        /**
         * Defaults are the Overworld target, automatic placement, weight 1 and no required mod.
         */
        private BiomeProjectionTarget target = BiomeProjectionTarget.OVERWORLD;
        private ClimatePlacement placement = ClimatePlacements.automatic();
        private int weight = 1;
        private String requiredMod = "";

        private Builder(BiomeSelector selector) {
            this.selector = Objects.requireNonNull(selector, "selector");
        }

        /** Defaults to Crimes Against Worldgen's Overworld projection space. */
        public Builder to(BiomeProjectionTarget target) {
            this.target = Objects.requireNonNull(target, "target");
            return this;
        }

        public Builder placement(ClimatePlacement placement) {
            this.placement = Objects.requireNonNull(placement, "placement");
            return this;
        }

        /**
         * Not range-checked here; an out-of-range value is rejected when build constructs the
         * record.
         */
        public Builder weight(int weight) {
            this.weight = weight;
            return this;
        }

        /**
         * A blank mod ID is treated as always available.
         */
        public Builder requiresMod(String modId) {
            // Null is rejected immediately, unlike weight; trimming happens later in the record
            // constructor.
            this.requiredMod = Objects.requireNonNull(modId, "modId");
            return this;
        }

        public BiomeProjection build() {
            return new BiomeProjection(this.target, this.selector, this.placement, this.weight, this.requiredMod);
        }
    }
}
