/*
 * Supplies the two built-in ClimatePlacement strategies: a shared automatic one that delegates to
 * AutomaticClimateMapper, and fixed ones that return a caller-supplied point list whatever the
 * biome or weight.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import io.github.elvitec.crimesagainstworldgen.internal.AutomaticClimateMapper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_6544;

public final class ClimatePlacements {
    /**
     * One shared instance, so every automatic() call returns the same object.
     */
    private static final ClimatePlacement AUTOMATIC = AutomaticClimateMapper::create;

    private ClimatePlacements() {
    }

    /**
     * Creates deterministic climate entries from vanilla temperature and
     * rainfall plus conventional biome-name conventions such as frozen,
     * swamp, ocean, mountain, or cave.
     */
    public static ClimatePlacement automatic() {
        return AUTOMATIC;
    }

    public static ClimatePlacement fixed(class_6544.class_4762... points) {
        Objects.requireNonNull(points, "points");
        // Copying at creation means later writes to the caller's array do not change the
        // placement.
        List<class_6544.class_4762> immutable = List.copyOf(Arrays.asList(points));
        if (immutable.isEmpty()) {
            throw new IllegalArgumentException("At least one climate point is required");
        }
        for (class_6544.class_4762 point : immutable) {
            Objects.requireNonNull(point, "point");
        }
        // Ignores key, biome and weight: a fixed placement resolved with weight 10 still yields
        // only the given points, though the weight is still stored when the projection is
        // resolved.
        return (biomeKey, biome, weight) -> immutable;
    }
}
