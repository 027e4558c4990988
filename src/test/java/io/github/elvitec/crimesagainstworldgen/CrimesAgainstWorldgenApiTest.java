/*
 * Exercises the public API end to end. It checks the builder's checks, duplicate rejection and
 * registration order, and tag expansion for overworld registrations. It checks that appendTo drops
 * anything it cannot resolve or place, logs each problem once, and puts projections ahead of the
 * base entries. It also checks how a created biome source chooses between projected and base
 * biomes. The registry is static and shared, so most tests use their own target from
 * Fixtures.target and see only their own registrations.
 */
package io.github.elvitec.crimesagainstworldgen;

import static io.github.elvitec.crimesagainstworldgen.Fixtures.BIOMES;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.holder;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.list;
import static io.github.elvitec.crimesagainstworldgen.Fixtures.point;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacement;
import io.github.elvitec.crimesagainstworldgen.api.ClimatePlacements;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;
import io.github.elvitec.crimesagainstworldgen.internal.ProjectionApplicator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2960;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.server.BiomeLookup;

import org.junit.jupiter.api.Test;

class CrimesAgainstWorldgenApiTest {
    @Test
    void registersOnceInOrderThroughTheBuilder() {
        BiomeProjectionTarget target = Fixtures.target("register");
        // A weight of 0 and a weight of 65 are both rejected, while 64 is accepted just below, so
        // the accepted range ends at 64.
        assertThrows(IllegalArgumentException.class, () -> BiomeProjection.biome(class_1972.field_22077).weight(0).build());
        assertThrows(IllegalArgumentException.class, () -> BiomeProjection.biome(class_1972.field_22077).weight(65).build());
        // A blank required mod id counts as no required mod, as the first assertion checks.
        BiomeProjection crimson = BiomeProjection.biome(class_1972.field_22077).to(target).weight(64).requiresMod(" ").build();
        BiomeProjection end = BiomeProjection.biome(class_1972.field_9411).to(target).build();

        assertFalse(crimson.hasRequiredMod());
        assertTrue(CrimesAgainstWorldgenApi.register(crimson));
        assertTrue(CrimesAgainstWorldgenApi.register(end));
        // A separately built projection equal to one already registered for the target is refused,
        // and the list stays unchanged.
        assertFalse(CrimesAgainstWorldgenApi.register(BiomeProjection.biome(class_1972.field_9411).to(target).build()));
        // Registrations come back in acceptance order.
        assertEquals(List.of(crimson, end), CrimesAgainstWorldgenApi.registrations(target));
        // A target with no registrations gives an empty list, not null.
        assertEquals(List.of(), CrimesAgainstWorldgenApi.registrations(Fixtures.target("nobody")));
    }

    @Test
    void registersOverworldBiomesAndEveryMemberOfATag() {
        class_6862<class_1959> hot = new class_6862<>(class_2960.method_60656("test_hot"));
        BiomeLookup biomes = BiomeLookup.vanilla();
        // The tag is bound in a fresh lookup, so the shared Fixtures lookup stays unchanged for
        // other tests.
        biomes.tag(hot, List.of(class_1972.field_9424, class_1972.field_23859));

        assertTrue(CrimesAgainstWorldgenApi.registerOverworld(class_1972.field_9451));
        assertTrue(CrimesAgainstWorldgenApi.registerOverworld(hot));
        // The second tag registration builds an equal projection, so it is refused.
        assertFalse(CrimesAgainstWorldgenApi.registerOverworld(hot));
        // Resolving the overworld target expands the tag into its two members, next to the
        // directly registered biome.
        assertTrue(ProjectionApplicator.resolve(BiomeProjectionTarget.OVERWORLD, biomes).possibleBiomes().containsAll(Set.of(
            biomes.method_46746(class_1972.field_9451).orElseThrow(),
            biomes.method_46746(class_1972.field_9424).orElseThrow(),
            biomes.method_46746(class_1972.field_23859).orElseThrow())));
    }

    @Test
    void appendSkipsWhatCannotResolveAndPutsProjectionsFirst() {
        BiomeProjectionTarget target = Fixtures.target("append");
        BiomeLookup biomes = BiomeLookup.vanilla();
        class_6862<class_1959> unbound = new class_6862<>(class_2960.method_60656("test_unbound"));
        class_6862<class_1959> nether = new class_6862<>(class_2960.method_60656("test_nether"));
        // Binding null leaves the tag without members, which appendTo later reports as an unbound
        // tag.
        biomes.tag(unbound, null);
        biomes.tag(nether, List.of(class_1972.field_22075, class_1972.field_23859, class_1972.field_22076));
        class_6544.class_6547<class_6880<class_1959>> base = list(class_1972.field_9451);
        // With nothing registered for the target, appendTo hands back the very same base list.
        assertSame(base, CrimesAgainstWorldgenApi.appendTo(target, base, biomes));

        // The next three registrations cannot contribute: one names a biome absent from the
        // lookup, one uses the unbound tag, and one requires a mod that is not loaded.
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(class_1972.key("test_missing")).to(target).build());
        CrimesAgainstWorldgenApi.register(BiomeProjection.tag(unbound).to(target).build());
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(class_1972.field_22077).to(target).requiresMod("absent_mod").build());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured so the messages can be counted, and the finally block
        // restores it even when an assertion fails.
        System.setErr(new PrintStream(log, true));
        try {
            assertSame(base, CrimesAgainstWorldgenApi.appendTo(target, base, biomes));
            assertSame(base, CrimesAgainstWorldgenApi.appendTo(target, base, biomes));
        } finally {
            System.setErr(err);
        }
        // Splitting with limit -1 around a phrase that occurs once gives two pieces, so the count
        // is 1. Although appendTo ran twice, each problem was logged only once.
        assertEquals(1, log.toString().split("biome minecraft:test_missing", -1).length - 1);
        assertEquals(1, log.toString().split("unbound biome tag minecraft:test_unbound", -1).length - 1);

        // This placement throws for one key, returns no points for another, and gives one point at
        // 0.5 for anything else.
        ClimatePlacement picky = (key, biome, weight) -> {
            if (key.equals(class_1972.field_22075)) {
                throw new IllegalStateException("no placement");
            }
            return key.equals(class_1972.field_23859) ? List.of() : List.of(point(0.5F));
        };
        // Of the tag's three members, only field_22076 gets a point: the exception and the empty
        // result are both skipped rather than failing the whole list.
        CrimesAgainstWorldgenApi.register(BiomeProjection.tag(nether).to(target).placement(picky).build());
        List<?> values = CrimesAgainstWorldgenApi.appendTo(target, base, biomes).method_38128();
        // Two entries remain: the one placed projection first, then the single base entry. The
        // earlier unresolvable registrations add nothing.
        assertEquals(2, values.size());
        assertEquals(biomes.method_46746(class_1972.field_22076).orElseThrow(), ((Pair<?, ?>) values.get(0)).getSecond());
        assertEquals(base.method_38128().get(0), values.get(1));
    }

    @Test
    void createdSourceGivesProjectedOrBaseBiomes() {
        BiomeProjectionTarget target = Fixtures.target("source");
        CrimesAgainstWorldgenApi.register(BiomeProjection.biome(class_1972.field_22075).to(target).weight(64)
            .placement(ClimatePlacements.fixed(point(0.5F))).build());
        // In the base list, field_9451 sits at point(0).
        class_4766 source = CrimesAgainstWorldgenApi.createBiomeSource(target, list(class_1972.field_9451), BIOMES);

        // A target of -1.0 is far from the projection's fixed point at 0.5, so the base biome is
        // returned.
        assertEquals(holder(class_1972.field_9451), source.method_38167(Fixtures.target(-1.0F)));
        Set<class_6880<class_1959>> near = new HashSet<>();
        // The targets run from 0.5 up to 1.625 in steps of 0.125. Across them, both the projection
        // and the base biome are returned, and nothing else.
        IntStream.range(0, 10).forEach(step -> near.add(source.method_38167(Fixtures.target(0.5F + step * 0.125F))));
        assertEquals(Set.of(holder(class_1972.field_22075), holder(class_1972.field_9451)), near);
    }
}
