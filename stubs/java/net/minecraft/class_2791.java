// Stand-in for Minecraft 1.21.1's ChunkAccess (intermediary class_2791): one chunk's block states and
// its noise biomes per quart. fillBiomesFromNoise and getHeight are the host's, under official names.
package net.minecraft;

import java.util.Arrays;

public class class_2791 {
    private static final class_2680 AIR = class_2246.field_10124.method_9564();

    private final class_1923 pos;
    private final int minY;
    private final int height;
    private final class_2680[] blocks;
    private final Object[] biomes;

    public class_2791(class_1923 pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.blocks = new class_2680[16 * 16 * height];
        this.biomes = new Object[4 * 4 * (height >> 2)];
        Arrays.fill(this.blocks, AIR);
    }

    public class_1923 method_12004() {
        return this.pos;
    }

    public int method_31607() {
        return this.minY;
    }

    public int method_31600() {
        return this.minY + this.height;
    }

    /** Like the game, a quart above or below the chunk reads the nearest one inside it. */
    @SuppressWarnings("unchecked")
    public class_6880<class_1959> method_16359(int quartX, int quartY, int quartZ) {
        int localY = Math.max(0, Math.min((this.height >> 2) - 1, quartY - (this.minY >> 2)));
        return (class_6880<class_1959>) this.biomes[(localY * 4 + (quartZ & 3)) * 4 + (quartX & 3)];
    }

    public class_2680 method_8320(class_2338 pos) {
        return this.inside(pos) ? this.blocks[this.index(pos)] : AIR;
    }

    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        if (!this.inside(pos)) {
            return AIR;
        }
        int index = this.index(pos);
        class_2680 previous = this.blocks[index];
        // No heightmap is stored or updated here; getHeight rescans the column on each call, where
        // the game's chunk keeps heightmaps it updates on writes.
        this.blocks[index] = state;
        return previous;
    }

    public void fillBiomesFromNoise(class_1966 source, class_6544.class_6552 sampler) {
        int quartX = class_5742.method_33100(this.pos.method_8326());
        int quartZ = class_5742.method_33100(this.pos.method_8328());
        for (int localY = 0; localY < this.height >> 2; localY++) {
            for (int localZ = 0; localZ < 4; localZ++) {
                for (int localX = 0; localX < 4; localX++) {
                    this.biomes[(localY * 4 + localZ) * 4 + localX] = source.method_38109(
                        quartX + localX, (this.minY >> 2) + localY, quartZ + localZ, sampler);
                }
            }
        }
    }

    /** OCEAN_FLOOR_WG: just above the top block of the column that is neither air nor a fluid. */
    public int getHeight(class_2902.class_2903 type, int x, int z) {
        // The type is ignored; air, water and lava are the only blocks skipped, where the game's
        // ocean-floor map skips any block that does not block motion.
        class_2338 cursor = new class_2338(x, 0, z);
        for (cursor.y = this.method_31600() - 1; cursor.y >= this.minY; cursor.y--) {
            class_2680 state = this.method_8320(cursor);
            if (!state.method_27852(class_2246.field_10124) && !state.method_27852(class_2246.field_10382)
                    && !state.method_27852(class_2246.field_10164)) {
                return cursor.y + 1;
            }
        }
        return this.minY;
    }

    private boolean inside(class_2338 pos) {
        return pos.y >= this.minY && pos.y < this.method_31600();
    }

    private int index(class_2338 pos) {
        return ((pos.y - this.minY) * 16 + (pos.z & 15)) * 16 + (pos.x & 15);
    }
}
