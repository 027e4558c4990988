package io.github.elvitec.crimesagainstworldgen.api;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

/**
 * Creates one or more multi-noise climate placements for a biome.
 */
@FunctionalInterface
public interface ClimatePlacement {
    /**
     * An empty list or a thrown exception makes the resolver skip that biome with a log entry.
     */
    List<class_6544.class_4762> create(class_5321<class_1959> biomeKey, class_1959 biome, int weight);
}
