/*
 * Sorts biomes into Nether, End or neither by comparing them against two fixed lists of five
 * vanilla keys, with one overload for raw keys and one for holders. It also tells whether a biome
 * source is projection-aware with the Overworld target. The SourceDimension result feeds
 * ResolvedBiomeProjection, ResolvedProjectionSet and VanillaDimensionTerrainAdapter. There its
 * columnar flag drops depth from climate fitness and vertical patch cells from selection, and its
 * NETHER or END value picks the block replacements.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

/** Recognises vanilla Nether and End biomes by key or holder. */
public final class VanillaDimensionBiomeSupport {
    private VanillaDimensionBiomeSupport() {}

    /** Category of the vanilla dimension a biome comes from. */
    public enum SourceDimension {
        /**
         * NONE is the only non-columnar value, so Overworld and other biomes keep depth in fitness
         * and get vertical cells in select.
         */
        NONE(false),
        NETHER(true),
        END(true);

        private final boolean columnar;

        SourceDimension(boolean columnar) {
            this.columnar = columnar;
        }

        /**
         * @return whether the source dimension's biomes are treated as independent of height in
         *     each horizontal quart column
         */
        public boolean isColumnar() {
            return columnar;
        }
    }

    /**
     * Nether is tested before End, so a key present in both lists would classify as NETHER;
     * anything in neither list is NONE.
     */
    public static SourceDimension classify(class_5321<class_1959> biome) {
        if (isNether(biome)) return SourceDimension.NETHER;
        if (isEnd(biome)) return SourceDimension.END;
        return SourceDimension.NONE;
    }

    public static SourceDimension classify(class_6880<class_1959> biome) {
        if (isNether(biome)) return SourceDimension.NETHER;
        if (isEnd(biome)) return SourceDimension.END;
        return SourceDimension.NONE;
    }

    public static boolean isNether(class_5321<class_1959> biome) {
        // These five keys must match the holder overload below and the Nether list in
        // VanillaDimensionSurfaceRules.adaptOverworld, or classification and surface materials
        // will disagree.
        return biome.equals(class_1972.field_9461)
                || biome.equals(class_1972.field_22076)
                || biome.equals(class_1972.field_22077)
                || biome.equals(class_1972.field_22075)
                || biome.equals(class_1972.field_23859);
    }

    public static boolean isNether(class_6880<class_1959> biome) {
        return biome.method_40225(class_1972.field_9461)
                || biome.method_40225(class_1972.field_22076)
                || biome.method_40225(class_1972.field_22077)
                || biome.method_40225(class_1972.field_22075)
                || biome.method_40225(class_1972.field_23859);
    }

    public static boolean isEnd(class_5321<class_1959> biome) {
        // Same contract as the Nether list: keep it in step with the holder overload and with the
        // End list in adaptOverworld.
        return biome.equals(class_1972.field_9411)
                || biome.equals(class_1972.field_9442)
                || biome.equals(class_1972.field_9447)
                || biome.equals(class_1972.field_9457)
                || biome.equals(class_1972.field_9465);
    }

    public static boolean isEnd(class_6880<class_1959> biome) {
        return biome.method_40225(class_1972.field_9411)
                || biome.method_40225(class_1972.field_9442)
                || biome.method_40225(class_1972.field_9447)
                || biome.method_40225(class_1972.field_9457)
                || biome.method_40225(class_1972.field_9465);
    }

    /**
     * @param source a biome source
     * @return whether the source is projection-aware and has the Overworld projection target
     */
    public static boolean isOverworldProjection(class_1966 source) {
        // Pattern-matching instanceof is false for null and for any source not implementing
        // ProjectionAwareBiomeSource, so the target check only runs on projection-aware sources.
        return source instanceof ProjectionAwareBiomeSource projectionAware
                && projectionAware.crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget.OVERWORLD);
    }
}
