/*
 * Starts the mod once through the stub loader's Mods.initializeMods, then checks three results of
 * that start. The overworld target holds the ten vanilla nether and end biomes at weight 8, and a
 * second start leaves the list unchanged. The overworld preset yields a
 * ProjectedClimateParameterList that is reused until a registration is added, while other presets
 * keep their own list. A multi-noise source built over a projected list looks biomes up by
 * position and reports which target it projects.
 */
package io.github.elvitec.crimesagainstworldgen;

import static io.github.elvitec.crimesagainstworldgen.Fixtures.BIOMES;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.list;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.point;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacements;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectedClimateParameterList;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionAwareBiomeSource;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.stub.Mods;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2960;
import net.minecraft.class_4766;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_8197;
import net.minecraft.server.BiomeLookup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @BeforeAll
    static void start() throws ReflectiveOperationException {
        Mods.initializeMods();
    }

    @Test
    void startRegistersTheVanillaNetherAndEndBiomesOnce() throws ReflectiveOperationException {
        List<BiomeProjection> registered = CrimesAgainstWorldgenApi.registrations(BiomeProjectionTarget.OVERWORLD);
        // The ten expected keys are listed here and are checked one by one so a failure names the
        // missing biome.
        for (class_5321<class_1959> biome : List.of(class_1972.field_9461, class_1972.field_22076, class_1972.field_22077,
                class_1972.field_22075, class_1972.field_23859, class_1972.field_9411, class_1972.field_9442,
                class_1972.field_9447, class_1972.field_9457, class_1972.field_9465)) {
            // Each entry is compared with a freshly built projection of weight 8, relying on value
            // equality rather than identity.
            assertTrue(registered.contains(BiomeProjection.biome(biome).weight(8).build()), biome.toString());
        }
        // Running the start again must be harmless: its registrations are equal to the existing
        // ones and are refused, so the list compares equal afterwards.
        Mods.initializeMods();
        assertEquals(registered, CrimesAgainstWorldgenApi.registrations(BiomeProjectionTarget.OVERWORLD));
    }

    @Test
    void overworldPresetIsProjectedAndRebuiltWhileOtherPresetsStay() {
        BiomeLookup biomes = BiomeLookup.vanilla();
        // A new biome is added to a private lookup, so the shared Fixtures lookup is not affected.
        class_6880<class_1959> added = biomes.add(class_1972.key("test_preset"), 0.5F, true);
        class_8197 overworld = new class_8197(class_8197.class_5305.field_34499, biomes);
        class_6544.class_6547<class_6880<class_1959>> projected = overworld.method_49507();
        assertInstanceOf(ProjectedClimateParameterList.class, projected);
        // Without a new registration, a second call returns the same instance.
        assertSame(projected, overworld.method_49507());

        CrimesAgainstWorldgenApi.registerOverworld(class_1972.key("test_preset"));
        // Registering the added biome for the overworld makes the next call build a new list, and
        // that list now includes the biome.
        class_6544.class_6547<class_6880<class_1959>> rebuilt = overworld.method_49507();
        assertNotSame(projected, rebuilt);
        assertTrue(((ProjectedClimateParameterList) rebuilt).projections().possibleBiomes().contains(added));

        class_6544.class_6547<class_6880<class_1959>> own = list(class_1972.field_9451);
        // A preset with its own id keeps the list its provider returns, and that list is not
        // wrapped.
        class_8197.class_5305 other = new class_8197.class_5305(class_2960.method_60656("test_other"), lookup -> own);
        assertSame(own, new class_8197(other, biomes).method_49507());
    }

    @Test
    void projectedSourceLooksUpByPositionAndKnowsItsTarget() {
        BiomeProjectionTarget target = Fixtures.target("position");
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(class_1972.field_22075).to(target).weight(16)
            .placement(ClimatePlacements.fixed(point(0.5F))).build());
        ProjectedClimateParameterList list =
            (ProjectedClimateParameterList) CrimesAgainstWorldgenApi.appendTo(target, list(class_1972.field_9451), BIOMES);
        // method_49501 builds a plain multi-noise source straight from the projected list.
        class_4766 source = class_4766.method_49501(list);
        class_6544.class_6553 climate = Fixtures.target(0.5F);

        Set<class_6880<class_1959>> chosen = new HashSet<>();
        for (int cell = 0; cell < 20; cell++) {
            // The sampler ignores position and always returns the same climate, so any difference
            // between the cells comes from the position alone. Cells are 64 blocks apart along x.
            class_6880<class_1959> biome = source.method_38109(cell * 64, 0, 0, (x, y, z) -> climate);
            // The source's answer matches the list's own position-aware lookup.
            assertEquals(list.findValue(cell * 64, 0, 0, climate), biome);
            chosen.add(biome);
        }
        // Over 20 cells, the projection and the base biome both appear, and nothing else.
        assertEquals(2, chosen.size());

        // This cast works because the multi-noise source implements ProjectionAwareBiomeSource
        // through its mixin.
        ProjectionAwareBiomeSource aware = (ProjectionAwareBiomeSource) source;
        assertTrue(aware.crimesAgainstWorldgen$hasProjectionTarget(target));
        assertFalse(aware.crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget.OVERWORLD));
        // Only a source created for the OVERWORLD target counts as an overworld projection. A
        // custom target and a plain list both answer false.
        assertFalse(VanillaDimensionBiomeSupport.isOverworldProjection(source));
        assertFalse(VanillaDimensionBiomeSupport.isOverworldProjection(class_4766.method_49501(list(class_1972.field_9451))));
        assertTrue(VanillaDimensionBiomeSupport.isOverworldProjection(
            CrimesAgainstWorldgenApi.createBiomeSource(BiomeProjectionTarget.OVERWORLD, list(class_1972.field_9451), BIOMES)));
    }
}
