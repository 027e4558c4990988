/*
 * Public entry point that forwards registrations to BiomeProjectionRegistry and applies them
 * through ProjectionApplicator. Mods register projections first; a biome source builder then calls
 * appendTo or createBiomeSource with a target, its base climate list and a biome lookup. The
 * registrations the registry returns for that target are resolved against the lookup at that call,
 * so projections registered afterwards are not part of a list already built.
 */
package io.github.elvitec.crimesagainstworldgen.api;

import io.github.elvitec.crimesagainstworldgen.internal.BiomeProjectionRegistry;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionApplicator;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_4766;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7871;

public final class CrimesAgainstWorldgenApi {
    private CrimesAgainstWorldgenApi() {
    }

    /**
     * Returns the registry's boolean unchanged; the projection's fields were already checked when
     * the record was constructed.
     */
    public static boolean register(BiomeProjection projection) {
        return BiomeProjectionRegistry.register(projection);
    }

    /** Convenience equivalent to {@code register(biome(biome).build())}. */
    public static boolean registerOverworld(class_5321<class_1959> biome) {
        return register(BiomeProjection.biome(biome).build());
    }

    /** Registers the automatic placement for every member of the tag. */
    public static boolean registerOverworld(class_6862<class_1959> tag) {
        return register(BiomeProjection.tag(tag).build());
    }

    public static List<BiomeProjection> registrations(BiomeProjectionTarget target) {
        return BiomeProjectionRegistry.registrations(target);
    }

    /**
     * Appends all matching projected biomes to an existing climate list.
     */
    public static class_6544.class_6547<class_6880<class_1959>> appendTo(
        BiomeProjectionTarget target,
        class_6544.class_6547<class_6880<class_1959>> base,
        class_7871<class_1959> biomes
    ) {
        // When nothing resolves the base list object itself comes back, otherwise a
        // ProjectedClimateParameterList that asks the projections before the base.
        return ProjectionApplicator.append(target, base, biomes);
    }

    /** Creates a complete projected source by appending to the supplied base. */
    public static class_4766 createBiomeSource(
        BiomeProjectionTarget target,
        class_6544.class_6547<class_6880<class_1959>> base,
        class_7871<class_1959> biomes
    ) {
        // Wraps the combined list via class_4766.method_49501, so the source is built from
        // projected entries plus the base ones.
        return class_4766.method_49501(
            appendTo(target, base, biomes)
        );
    }
}
