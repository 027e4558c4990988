/*
 * Rewrites a generated chunk so that each quart whose biome classifies as Nether or End gets that
 * dimension's blocks in place of base stone and fluids. adapt walks the 4 by 4 horizontal quarts
 * of the chunk and every vertical quart between the height limits, classifying the biome of each.
 * Matching quarts go to adaptQuart, which visits every block and writes whatever adaptState
 * returns. One mutable cursor is shared across all quarts; adaptQuart sets all three coordinates
 * before each read, so no position carries over between quarts.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_3481;
import net.minecraft.class_5742;
import net.minecraft.class_6880;

/** Replaces base terrain blocks in quarts whose biome comes from the Nether or the End. */
public final class VanillaDimensionTerrainAdapter {
    private static final class_2680 NETHERRACK = class_2246.field_10515.method_9564();
    private static final class_2680 END_STONE = class_2246.field_10471.method_9564();
    private static final class_2680 LAVA = class_2246.field_10164.method_9564();
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    private VanillaDimensionTerrainAdapter() {}

    /**
     * Rewrites the blocks of one chunk quart by quart.
     *
     * <p>In Nether quarts base stone becomes netherrack and water becomes lava. In End quarts base
     * stone becomes end stone and water and lava become air. Quarts of other biomes are left
     * unchanged.</p>
     *
     * @param chunk chunk to rewrite
     */
    public static void adapt(class_2791 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        int minBlockX = chunkPos.method_8326();
        int minBlockZ = chunkPos.method_8328();
        int minY = chunk.method_31607();
        // maxY is the highest block inside the chunk, one below the value the chunk reports, so
        // the quart range and the endY clamp below are both inclusive.
        int maxY = chunk.method_31600() - 1;
        int minQuartX = class_5742.method_33100(minBlockX);
        int minQuartZ = class_5742.method_33100(minBlockZ);
        int minQuartY = class_5742.method_33100(minY);
        int maxQuartY = class_5742.method_33100(maxY);
        class_2338.class_2339 cursor = new class_2338.class_2339();

        for (int localQuartX = 0; localQuartX < 4; localQuartX++) {
            int quartX = minQuartX + localQuartX;
            int startX = minBlockX + localQuartX * 4;
            for (int localQuartZ = 0; localQuartZ < 4; localQuartZ++) {
                int quartZ = minQuartZ + localQuartZ;
                int startZ = minBlockZ + localQuartZ * 4;
                // Quart Y runs from the quart holding minY to the quart holding maxY inclusive, so
                // a height range not aligned to four still gets its partial top and bottom quarts.
                for (int quartY = minQuartY; quartY <= maxQuartY; quartY++) {
                    class_6880<class_1959> biome = chunk.method_16359(quartX, quartY, quartZ);
                    VanillaDimensionBiomeSupport.SourceDimension sourceDimension =
                            VanillaDimensionBiomeSupport.classify(biome);
                    // NONE quarts are skipped before any block is read, which leaves adaptState
                    // seeing only NETHER or END.
                    if (sourceDimension == VanillaDimensionBiomeSupport.SourceDimension.NONE) continue;

                    // Clamping both ends keeps a partial quart at the bottom or top of the chunk
                    // from reading or writing outside the height range; a full quart spans startY
                    // to startY + 3.
                    int startY = Math.max(minY, class_5742.method_33101(quartY));
                    int endY = Math.min(maxY, startY + 3);
                    adaptQuart(chunk, cursor, startX, startY, startZ, endY, sourceDimension);
                }
            }
        }
    }

    private static void adaptQuart(
            class_2791 chunk,
            class_2338.class_2339 cursor,
            int startX,
            int startY,
            int startZ,
            int endY,
            VanillaDimensionBiomeSupport.SourceDimension sourceDimension
    ) {
        for (int x = startX; x < startX + 4; x++) {
            for (int z = startZ; z < startZ + 4; z++) {
                for (int y = startY; y <= endY; y++) {
                    cursor.method_10103(x, y, z);
                    class_2680 current = chunk.method_8320(cursor);
                    class_2680 replacement = adaptState(current, sourceDimension);
                    // A null replacement leaves the block untouched, so only positions that change
                    // are written.
                    if (replacement != null) chunk.method_12010(cursor, replacement, false);
                }
            }
        }
    }

    private static class_2680 adaptState(
            class_2680 current,
            VanillaDimensionBiomeSupport.SourceDimension sourceDimension
    ) {
        // The stone check comes first and picks the block by dimension; since NONE never reaches
        // here, any value other than NETHER means END.
        if (current.method_26164(class_3481.field_25806)) {
            return sourceDimension == VanillaDimensionBiomeSupport.SourceDimension.NETHER
                    ? NETHERRACK
                    : END_STONE;
        }
        if (sourceDimension == VanillaDimensionBiomeSupport.SourceDimension.NETHER
                && current.method_27852(class_2246.field_10382)) {
            return LAVA;
        }
        // End quarts clear both water and lava to air, while Nether quarts only convert water and
        // leave existing lava in place.
        if (sourceDimension == VanillaDimensionBiomeSupport.SourceDimension.END
                && (current.method_27852(class_2246.field_10382) || current.method_27852(class_2246.field_10164))) {
            return AIR;
        }
        return null;
    }
}
