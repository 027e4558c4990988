/*
 * Turns the registered projections for a target into a resolved set and, when that set is
 * non-empty, wraps a base climate list with it. Resolution walks each registration, skips those
 * whose required mod is not loaded, expands its selector into biome holders from the supplied
 * lookup, runs its placement for each holder and keeps only holders that yield points. Missing
 * biomes and tags are warned about once per description for the process lifetime through a shared
 * concurrent set, while placement failures are logged every time and skip only that biome.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import dev.architectury.platform.Platform;

import io.github.elvitec.crimesagainstworldgen.CrimesAgainstWorldgen;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;
import io.github.elvitec.crimesagainstworldgen.api.BiomeSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7871;

public final class ProjectionApplicator {
    /**
     * Shared across threads and never cleared, so a repeated missing biome or tag is warned about
     * only the first time.
     */
    private static final Set<String> REPORTED_MISSING = ConcurrentHashMap.newKeySet();

    private ProjectionApplicator() {
    }

    public static class_6544.class_6547<class_6880<class_1959>> append(
        BiomeProjectionTarget target,
        class_6544.class_6547<class_6880<class_1959>> base,
        class_7871<class_1959> biomes
    ) {
        ResolvedProjectionSet resolved = resolve(target, biomes);
        // An empty set returns the base list itself, so targets with nothing to add keep their
        // original object.
        return resolved.isEmpty()
            ? base
            : new ProjectedClimateParameterList(target, base, resolved);
    }

    public static ResolvedProjectionSet resolve(BiomeProjectionTarget target, class_7871<class_1959> biomes) {
        List<BiomeProjection> registrations = BiomeProjectionRegistry.registrations(target);
        if (registrations.isEmpty()) {
            return ResolvedProjectionSet.EMPTY;
        }

        List<ResolvedBiomeProjection> resolved = new ArrayList<>();
        int climateEntries = 0;
        for (BiomeProjection projection : registrations) {
            // Registrations with a blank mod id bypass the loaded check; others are dropped when
            // that mod is absent.
            if (projection.hasRequiredMod() && !Platform.isModLoaded(projection.requiredMod())) {
                continue;
            }

            // A tag selector can give many holders; each becomes its own ResolvedBiomeProjection
            // with the projection's weight.
            for (class_6880.class_6883<class_1959> holder : resolve(projection.selector(), biomes)) {
                class_5321<class_1959> key = holder.method_40237();
                List<class_6544.class_4762> points;
                try {
                    // The copy detaches the result from the placement's own list; a null list or
                    // null point throws NullPointerException, which is caught below like any other
                    // runtime failure.
                    points = List.copyOf(projection.placement().create(key, holder.comp_349(), projection.weight()));
                } catch (RuntimeException exception) {
                    CrimesAgainstWorldgen.LOGGER.error(
                        "Failed to calculate climate placement for {}",
                        key.method_29177(),
                        exception
                    );
                    continue;
                }

                // An empty result is logged and skipped rather than added.
                if (points.isEmpty()) {
                    CrimesAgainstWorldgen.LOGGER.warn(
                        "Skipping projected biome {} because its climate placement produced no points",
                        key.method_29177()
                    );
                    continue;
                }

                // Same hash-and-mix as the automatic mapper's seed, so the salt for a biome id is
                // stable across runs.
                long salt = mix64(key.method_29177().toString().hashCode() * -7_046_029_254_386_353_131L);
                resolved.add(
                    new ResolvedBiomeProjection(
                        holder,
                        points,
                        projection.weight(),
                        salt,
                        VanillaDimensionBiomeSupport.classify(key)
                    )
                );
                // Counted only for the log message below; for example, ten biomes at weight 8 with
                // the automatic placement give 80 entries.
                climateEntries += points.size();
            }
        }

        // Every registration may have been filtered out, in which case the shared EMPTY set is
        // returned and no activation line is logged.
        if (resolved.isEmpty()) {
            return ResolvedProjectionSet.EMPTY;
        }

        CrimesAgainstWorldgen.LOGGER.info(
            "Activated {} projected biomes with {} climate entries for projection target {}",
            resolved.size(),
            climateEntries,
            target.id()
        );
        return new ResolvedProjectionSet(resolved);
    }

    private static List<class_6880.class_6883<class_1959>> resolve(
        BiomeSelector selector,
        class_7871<class_1959> biomes
    ) {
        // A single biome missing from the lookup gives an empty list and a one-time warning.
        if (selector instanceof BiomeSelector.Single single) {
            Optional<class_6880.class_6883<class_1959>> holder = biomes.method_46746(single.biome());
            if (holder.isEmpty()) {
                reportMissing("biome " + single.biome().method_29177());
                return List.of();
            }
            return List.of(holder.get());
        }

        // The sealed interface permits only Single and Tagged, so any selector that is not Single
        // is Tagged here.
        BiomeSelector.Tagged tagged = (BiomeSelector.Tagged) selector;
        Optional<class_6885.class_6888<class_1959>> holders;
        try {
            // An IllegalStateException from the lookup is treated the same as a missing tag.
            holders = biomes.method_46733(tagged.tag());
        } catch (IllegalStateException exception) {
            reportMissing("unbound biome tag " + tagged.tag().comp_327());
            return List.of();
        }

        if (holders.isEmpty()) {
            reportMissing("biome tag " + tagged.tag().comp_327());
            return List.of();
        }

        // Only holders of type class_6880.class_6883 are kept, since the caller reads their keys;
        // others are dropped silently. Reading the members can also throw IllegalStateException,
        // which is handled as an unbound tag.
        try {
            return holders.get().method_40239()
                .filter(class_6880.class_6883.class::isInstance)
                .map(holder -> (class_6880.class_6883<class_1959>) holder)
                .toList();
        } catch (IllegalStateException exception) {
            reportMissing("unbound biome tag " + tagged.tag().comp_327());
            return List.of();
        }
    }

    private static void reportMissing(String description) {
        // Set.add returns false for a description already seen, which suppresses the repeat
        // warning.
        if (REPORTED_MISSING.add(description)) {
            CrimesAgainstWorldgen.LOGGER.warn("Skipping missing or unavailable {}", description);
        }
    }

    /**
     * Identical mixer to AutomaticClimateMapper.mix64, so both classes derive the same value from
     * a biome id.
     */
    private static long mix64(long value) {
        value = (value ^ (value >>> 30)) * -4_658_895_280_553_007_687L;
        value = (value ^ (value >>> 27)) * -7_723_592_293_110_705_685L;
        return value ^ (value >>> 31);
    }
}
