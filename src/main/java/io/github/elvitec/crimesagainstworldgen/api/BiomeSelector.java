package io.github.elvitec.crimesagainstworldgen.api;

import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6862;

/**
 * Describes which biome (or biome tag) should be copied into the
 * target source.
 *
 * <p>Projecting a biome tag is a convenience: every biome currently bound to
 * that tag receives its own climate placement using the same weight.</p>
 */
public sealed interface BiomeSelector permits BiomeSelector.Single, BiomeSelector.Tagged {
    static BiomeSelector biome(class_5321<class_1959> biome) {
        return new Single(biome);
    }

    static BiomeSelector tag(class_6862<class_1959> tag) {
        return new Tagged(tag);
    }

    record Single(class_5321<class_1959> biome) implements BiomeSelector {
        public Single {
            Objects.requireNonNull(biome, "biome");
        }
    }

    /**
     * Tag membership is read when projections are resolved, not here, so the tag may still be
     * unbound when this is constructed.
     */
    record Tagged(class_6862<class_1959> tag) implements BiomeSelector {
        public Tagged {
            Objects.requireNonNull(tag, "tag");
        }
    }
}
