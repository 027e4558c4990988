// Stand-in for Minecraft 1.21.1's NoiseBasedChunkGenerator (intermediary class_3754). Its surface step
// applies the settings' surface rule to the top solid block of each column of the chunk.
package net.minecraft;

public class class_3754 extends class_2794 {
    private final class_6880<class_5284> field_24774;

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.field_24774 = settings;
    }

    /**
     * Ignores structureManager and random; the game's surface system works down through each
     * column's surface depth rather than touching only its top block.
     */
    public void method_12110(class_3233 level, class_5138 structureManager, class_7138 random, class_2791 chunk) {
        class_6686.class_6708 rule = this.field_24774.comp_349().comp_478();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int x = chunk.method_12004().method_8326(); x < chunk.method_12004().method_8326() + 16; x++) {
            for (int z = chunk.method_12004().method_8328(); z < chunk.method_12004().method_8328() + 16; z++) {
                int y = chunk.getHeight(class_2902.class_2903.field_13195, x, z) - 1;
                if (y < chunk.method_31607()) {
                    continue;
                }
                class_6880<class_1959> biome = level.method_23753(cursor.method_10103(x, y, z));
                class_2680 state = rule.apply(new class_6686.Context(biome, y));
                if (state != null) {
                    chunk.method_12010(cursor, state, false);
                }
            }
        }
    }
}
