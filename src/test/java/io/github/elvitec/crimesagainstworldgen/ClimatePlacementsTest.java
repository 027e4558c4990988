/*
 * Tests the two placement factories. The automatic placement returns as many points as the weight
 * asks for, repeats the same points for the same key, and puts a biome into climate ranges chosen
 * from words in its key's path. The fixed placement needs at least one point and returns exactly
 * the points it was given, whatever the weight. Range bounds are quantized longs, 10000 per float
 * unit, as Fixtures.target converts them.
 */
package io.github.elvitec.crimesagainstworldgen;

import static io.github.elvitec.crimesagainstworldgen.Fixtures.point;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacement;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacements;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_6544;

import org.junit.jupiter.api.Test;

class ClimatePlacementsTest {
    private static final class_1959 MILD = new class_1959(0.8F, true);

    private static class_6544.class_4762 first(String path) {
        // A weight of 1 asks for a single point, so get(0) is the whole result.
        return ClimatePlacements.automatic().create(class_1972.key(path), MILD, 1).get(0);
    }

    @Test
    void automaticPlacementIsStablePerKeyAndCountsTheWeight() {
        ClimatePlacement automatic = ClimatePlacements.automatic();
        List<class_6544.class_4762> points = automatic.create(class_1972.key("birch_forest"), MILD, 12);
        assertEquals(12, points.size());
        // A second call with the same key, biome and weight gives an equal list, so the result is
        // repeatable for that key.
        assertEquals(points, automatic.create(class_1972.key("birch_forest"), MILD, 12));
    }

    @Test
    void automaticPlacementFollowsKeywords() {
        // -6000L is -0.6 in float terms: both of the first two ranges of a frozen key end below
        // that.
        assertTrue(first("frozen_peaks").comp_105().max() < -6000L);
        assertTrue(first("frozen_peaks").comp_108().max() < -6000L);
        // A "deep" ocean must end below -0.75 in the third range, while a plain ocean sits
        // strictly between -0.5 and -0.4 there.
        assertTrue(first("deep_ocean").comp_107().max() < -7500L);
        assertTrue(first("ocean").comp_107().min() > -5000L && first("ocean").comp_107().max() < -4000L);
        assertTrue(first("mangrove_swamp").comp_106().min() > 6500L);
        // The fifth range is 0.25 to 1.0 for dripstone caves and collapses to the single value 0
        // for meadow.
        assertEquals(new class_6544.class_6546(2500L, 10000L), first("dripstone_caves").comp_109());
        assertEquals(new class_6544.class_6546(0L, 0L), first("meadow").comp_109());
    }

    @Test
    void fixedPlacementNeedsAPointAndIgnoresTheWeight() {
        // The method reference calls fixed with an empty varargs array, which is rejected.
        assertThrows(IllegalArgumentException.class, ClimatePlacements::fixed);
        // A weight of 9 still yields only the one given point.
        assertEquals(List.of(point(0.5F)), ClimatePlacements.fixed(point(0.5F)).create(class_1972.field_9451, MILD, 9));
    }
}
