package io.github.elvitec.crimesagainstworldgen.internal;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_5321;
import net.minecraft.class_5821;

/** Feature-placement helper for Nether/End biomes in an Overworld projection. */
public final class VanillaDimensionFeatureAdapter {
    private VanillaDimensionFeatureAdapter() {}

    /**
     * Returns the feature origin moved onto the surface when appropriate.
     *
     * <p>In an Overworld projection, when the biome at the origin is the required biome, the origin
     * is moved to the surface height of its column. Otherwise the original origin is returned.</p>
     *
     * @param context feature context supplying the origin and current generation state
     * @param requiredBiome biome the origin must be in to be moved
     * @return original, or surface-grounded, placement origin
     */
    public static class_2338 groundOnOverworldTerrain(
            class_5821<?> context,
            class_5321<class_1959> requiredBiome
    ) {
        class_2338 original = context.method_33655();
        // Any other biome source keeps the original origin.
        if (!VanillaDimensionBiomeSupport.isOverworldProjection(context.method_33653().method_12098())) {
            return original;
        }
        // The biome is tested at the original origin, not at the surface position the origin may
        // move to.
        if (!context.method_33652().method_23753(original).method_40225(requiredBiome)) return original;

        // Only Y is replaced. X and Z stay those of the original origin.
        int surfaceY = context.method_33652().method_8624(
                class_2902.class_2903.field_13195,
                original.method_10263(),
                original.method_10260()
        );
        // A new position is returned and the original is left as it was.
        return new class_2338(original.method_10263(), surfaceY, original.method_10260());
    }
}
