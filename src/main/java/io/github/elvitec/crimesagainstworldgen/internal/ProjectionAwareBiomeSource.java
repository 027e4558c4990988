package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

/** Implemented by the multi-noise biome source through MultiNoiseBiomeSourceMixin. */
public interface ProjectionAwareBiomeSource {
    boolean crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget target);
}
