/*
 * Checks how a projected list chooses a biome. The base list holds one biome, and two projections
 * are resolved: field_22077 at 0.0 with weight 1, and field_22075 at 0.3 with weight 16. For a
 * target at 0.1, lookups 64 blocks apart along x return only field_22075 or the base biome. A
 * position 50 blocks over in x and z and at y 200 gets the same answer as the cell's origin.
 * Targets at -1.0 and below always give the base biome, both with and without a position.
 */
package io.github.elvitec.crimesagainstworldgen;

import static io.github.elvitec.crimesagainstworldgen.Fixtures.holder;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.list;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.point;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.elvitec.crimesagainstworldgen.internal.ProjectedClimateParameterList;
import io.github.elvitec.crimesagainstworldgen.internal.ResolvedBiomeProjection;
import io.github.elvitec.crimesagainstworldgen.internal.ResolvedProjectionSet;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport.SourceDimension;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;

class ProjectedClimateParameterListTest {
    /**
     * Wraps the shared holder as a reference holder, with a single point at the given value and
     * the given weight and salt. The source dimension is NETHER.
     */
    private static ResolvedBiomeProjection resolved(class_5321<class_1959> biome, float at, int weight, long salt) {
        return new ResolvedBiomeProjection(
            (class_6880.class_6883<class_1959>) holder(biome), List.of(point(at)), weight, salt, SourceDimension.NETHER);
    }

    /**
     * Crimson is nearer, but warped's four times the squared distance at sixteen times the weight
     * fits better.
     */
    private static final ProjectedClimateParameterList LIST = new ProjectedClimateParameterList(
        Fixtures.target("choice"),
        list(class_1972.field_9451),
        new ResolvedProjectionSet(List.of(
            resolved(class_1972.field_22077, 0.0F, 1, 1L), resolved(class_1972.field_22075, 0.3F, 16, 2L))));

    @Test
    void rollsTheWeightAdjustedNearestOncePerPatchWithTheBaseAsFallback() {
        class_6544.class_6553 target = Fixtures.target(0.1F);
        Set<class_6880<class_1959>> chosen = new HashSet<>();
        for (int cell = 0; cell < 40; cell++) {
            class_6880<class_1959> biome = LIST.findValue(cell * 64, 0, 0, target);
            // The lookup at +50 in x and z and y 200 must match the cell's origin, so the choice
            // does not vary across those offsets.
            assertEquals(biome, LIST.findValue(cell * 64 + 50, 200, 50, target));
            chosen.add(biome);
        }
        // field_22077 never appears, even though it is the nearer point.
        assertEquals(Set.of(holder(class_1972.field_22075), holder(class_1972.field_9451)), chosen);
    }

    @Test
    void nothingBeyondTheFitnessLimitIsChosen() {
        for (int cell = 0; cell < 40; cell++) {
            // Every cell falls back to the base biome at -1.0.
            assertEquals(holder(class_1972.field_9451), LIST.findValue(cell * 64, 0, 0, Fixtures.target(-1.0F)));
            // The position-free lookup also gives the base biome for targets from -1.0 down to
            // -4.9.
            assertEquals(holder(class_1972.field_9451), LIST.method_39529(Fixtures.target(-1.0F - cell * 0.1F)));
        }
    }
}
