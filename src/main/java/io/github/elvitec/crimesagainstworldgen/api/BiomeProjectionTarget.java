package io.github.elvitec.crimesagainstworldgen.api;

import java.util.Objects;

import net.minecraft.class_2960;

/**
 * Identifies a biome source/dimension that should receive the same projection.
 *
 * <p>Built-in and external integrations can create their own targets.</p>
 */
public record BiomeProjectionTarget(class_2960 id) {
    /**
     * Records compare by id, so any target made from the same id equals this one.
     */
    public static final BiomeProjectionTarget OVERWORLD =
        new BiomeProjectionTarget(class_2960.method_60656("overworld"));

    public BiomeProjectionTarget {
        Objects.requireNonNull(id, "id");
    }

    public static BiomeProjectionTarget of(class_2960 id) {
        return new BiomeProjectionTarget(id);
    }
}
