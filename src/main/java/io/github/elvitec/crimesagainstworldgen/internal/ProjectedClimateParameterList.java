/*
 * A climate parameter list that places projected biome entries in front of an existing base list
 * and answers lookups by asking the resolved projections first, falling back to the base list when
 * they return null. The superclass receives the combined entries, while the lookup overrides
 * delegate to the two parts directly. findValue is a variant that also passes quart coordinates
 * into the projection selection.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import com.mojang.datafixers.util.Pair;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

public final class ProjectedClimateParameterList extends class_6544.class_6547<class_6880<class_1959>> {
    private final BiomeProjectionTarget target;
    private final class_6544.class_6547<class_6880<class_1959>> base;
    private final ResolvedProjectionSet projections;

    public ProjectedClimateParameterList(
        BiomeProjectionTarget target,
        class_6544.class_6547<class_6880<class_1959>> base,
        ResolvedProjectionSet projections
    ) {
        // The super call must come first, so combinedValues is static and reads only its
        // arguments; a null projections or base fails there with a NullPointerException before the
        // checks below.
        super(combinedValues(base, projections));
        this.target = Objects.requireNonNull(target, "target");
        this.base = Objects.requireNonNull(base, "base");
        this.projections = Objects.requireNonNull(projections, "projections");
    }

    public BiomeProjectionTarget target() {
        return this.target;
    }

    public ResolvedProjectionSet projections() {
        return this.projections;
    }

    /**
     * Position-aware lookup; the selection rules live in ResolvedProjectionSet.select, and a null
     * from it means no projection claims this point.
     */
    public class_6880<class_1959> findValue(int quartX, int quartY, int quartZ, class_6544.class_6553 targetPoint) {
        class_6880<class_1959> projected = this.projections.select(quartX, quartY, quartZ, targetPoint);
        return projected != null ? projected : this.base.method_39529(targetPoint);
    }

    @Override
    public class_6880<class_1959> method_39529(class_6544.class_6553 targetPoint) {
        class_6880<class_1959> projected = this.projections.select(targetPoint);
        return projected != null ? projected : this.base.method_39529(targetPoint);
    }

    @Override
    public class_6880<class_1959> method_39530(class_6544.class_6553 targetPoint) {
        // Routed to the same lookup so both query methods give one answer for a point.
        return method_39529(targetPoint);
    }

    private static List<Pair<class_6544.class_4762, class_6880<class_1959>>> combinedValues(
        class_6544.class_6547<class_6880<class_1959>> base,
        ResolvedProjectionSet projections
    ) {
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> values =
            new ArrayList<>(projections.climateEntries().size() + base.method_38128().size());
        // Projected entries go before the base ones, and that order is kept in the list the
        // superclass is built from.
        values.addAll(projections.climateEntries());
        values.addAll(base.method_38128());
        return List.copyOf(values);
    }
}
