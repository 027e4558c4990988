/*
 * Runs surface building on a small hand-filled chunk through a noise generator. The generator's
 * biome source is either created for the OVERWORLD projection target or is a plain multi-noise
 * source over the same base list. Block names are then compared at chosen columns. Only the
 * projected generator turns nether and end columns into their own ground, fluid and surface, and
 * overworld columns stay as filled in both cases. The end island feature is also placed from three
 * origins to show that it is grounded only in the small end islands column of a projected
 * generator.
 */
package io.github.elvitec.crimesagainstworldgen;

import static io.github.elvitec.crimesagainstworldgen.Fixtures.BIOMES;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.list;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3026;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_4766;
import net.minecraft.class_5138;
import net.minecraft.class_5321;
import net.minecraft.class_5821;
import net.minecraft.class_7138;
import net.minecraft.server.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chunks of stone below y 40 and water up to y 47, with one biome per quart column along x. */
class WorldgenAdaptersTest {
    @BeforeAll
    static void start() {
        // Running the mod start registers the vanilla nether and end projections, so the projected
        // source can produce those biomes.
        CrimesAgainstWorldgen.init();
    }

    /**
     * Both variants share the base list and differ only in whether the source is an overworld
     * projection, which is what the chunk generator mixin checks.
     */
    private static class_3754 generator(boolean projected) {
        class_4766 source = projected
            ? CrimesAgainstWorldgenApi.createBiomeSource(BiomeProjectionTarget.OVERWORLD, list(class_1972.field_9451), BIOMES)
            : class_4766.method_49501(list(class_1972.field_9451));
        return Main.overworldGenerator(source);
    }

    @SafeVarargs
    private static class_2791 chunk(class_5321<class_1959>... columns) {
        class_2791 chunk = new class_2791(new class_1923(0, 0), 0, 64);
        // The sampler maps quart x 0 to 3 onto target(0) to target(3), which lie exactly on the
        // four listed biomes. For example, block x 5 is in quart 1 and gets the second biome.
        chunk.fillBiomesFromNoise(class_4766.method_49501(list(columns)), (x, y, z) -> Fixtures.target(x & 3));
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y < 48; y++) {
                    class_2248 block = y < 40 ? class_2246.field_10340 : class_2246.field_10382;
                    chunk.method_12010(cursor.method_10103(x, y, z), block.method_9564(), false);
                }
            }
        }
        return chunk;
    }

    private static class_2791 built(boolean projected) {
        class_2791 chunk = chunk(class_1972.field_22077, class_1972.field_9447, class_1972.field_9451, class_1972.field_22076);
        // The region, structure manager and random state are fresh objects, so only the chunk's
        // own contents and biomes affect the result.
        generator(projected).method_12110(new class_3233(chunk), new class_5138(), new class_7138(), chunk);
        return chunk;
    }

    private static String block(class_2791 chunk, int x, int y) {
        // Every check reads the block at z 1 and returns the block state's text form.
        return chunk.method_8320(new class_2338(x, y, 1)).toString();
    }

    @Test
    void projectedChunkGetsNetherAndEndTerrainAndOtherChunksStay() {
        class_2791 projected = built(true);
        // Block x 1 is in the first column (field_22077) and x 5 is in the second (field_9447); x
        // 9 is in the base biome's column and keeps its blocks.
        assertEquals("netherrack lava", block(projected, 1, 10) + " " + block(projected, 1, 45));
        assertEquals("end_stone air", block(projected, 5, 10) + " " + block(projected, 5, 45));
        assertEquals("stone water", block(projected, 9, 10) + " " + block(projected, 9, 45));
        class_2791 plain = built(false);
        // With the plain generator even the nether and end columns keep stone and water.
        assertEquals("stone water", block(plain, 1, 10) + " " + block(plain, 1, 45));
        assertEquals("stone water", block(plain, 5, 10) + " " + block(plain, 5, 45));
    }

    @Test
    void surfaceOfNetherEndAndOverworldColumns() {
        class_2791 projected = built(true);
        // y 39 is the top stone layer. Blocks x 13 fall in the fourth column, field_22076.
        assertEquals("crimson_nylium end_stone grass_block soul_sand",
            block(projected, 1, 39) + " " + block(projected, 5, 39) + " " + block(projected, 9, 39) + " " + block(projected, 13, 39));
        assertEquals("grass_block", block(built(false), 1, 39));
    }

    @Test
    void endIslandIsGroundedInSmallEndIslandsOnly() {
        // Quart x 0 (blocks 0 to 3) is field_9457, and quart x 1 is field_9451.
        class_2791 chunk = chunk(class_1972.field_9457, class_1972.field_9451);
        class_3233 level = new class_3233(chunk);
        // All three placements write into the same chunk in different columns, and each column is
        // read separately below.
        new class_3026().method_13151(new class_5821<>(level, generator(true), new class_2338(1, 60, 1)));
        new class_3026().method_13151(new class_5821<>(level, generator(true), new class_2338(5, 60, 1)));
        new class_3026().method_13151(new class_5821<>(level, generator(false), new class_2338(2, 60, 1)));
        // Grounded at x 1: end stone appears at y 40 and y 60 is left as air.
        assertEquals("end_stone air", block(chunk, 1, 40) + " " + block(chunk, 1, 60));
        // At x 5 the biome does not match, so the island stays at the origin height of 60 above
        // the water.
        assertEquals("water end_stone", block(chunk, 5, 40) + " " + block(chunk, 5, 60));
        // The plain generator leaves the island at height 60 even in the small end islands column.
        assertEquals("water end_stone", block(chunk, 2, 40) + " " + block(chunk, 2, 60));
    }
}
