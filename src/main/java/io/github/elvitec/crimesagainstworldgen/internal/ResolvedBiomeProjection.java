package io.github.elvitec.crimesagainstworldgen.internal;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1959;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

/**
 * One resolved biome choice with the climate points it can be matched against.
 *
 * @param biome the biome this projection selects
 * @param climatePoints climate points of the biome; must not be empty
 * @param weight positive weight; heavier projections are favoured when comparing fitness and when rolling
 * @param salt stable salt used for hashing and for deterministic tie breaking
 * @param sourceDimension vanilla dimension category the biome comes from
 */
public record ResolvedBiomeProjection(
        class_6880.class_6883<class_1959> biome,
        List<class_6544.class_4762> climatePoints,
        int weight,
        long salt,
        VanillaDimensionBiomeSupport.SourceDimension sourceDimension
) {
    /**
     * Without this check, fitness / weight in ResolvedProjectionSet would divide by zero, and
     * accepts could never pass.
     */
    public ResolvedBiomeProjection {
        biome = Objects.requireNonNull(biome, "biome");
        // List.copyOf stores an unmodifiable copy and rejects null elements, so later changes to
        // the caller's list cannot change fitness results.
        climatePoints = List.copyOf(climatePoints);
        Objects.requireNonNull(sourceDimension, "sourceDimension");
        // This check runs on the copy. An empty list would leave fitness at Long.MAX_VALUE for
        // every target.
        if (climatePoints.isEmpty()) throw new IllegalArgumentException("climatePoints cannot be empty");
        if (weight < 1) throw new IllegalArgumentException("weight must be positive");
    }

    /** @return whether this biome comes from a columnar (Nether or End) definition */
    public boolean isColumnar() {
        return sourceDimension.isColumnar();
    }

    /**
     * Returns the smallest squared climate distance from the target to any of the climate points.
     *
     * <p>Depth is skipped for columnar biomes. The result saturates at {@link Long#MAX_VALUE}
     * instead of overflowing.</p>
     *
     * @param target requested climate point
     * @return saturated minimum squared distance
     */
    public long fitness(class_6544.class_6553 target) {
        // Long.MAX_VALUE is the starting value, so the minimum only comes from real distances.
        long best = Long.MAX_VALUE;
        for (class_6544.class_4762 point : climatePoints) {
            best = Math.min(best, fitness(point, target, isColumnar()));
        }
        return best;
    }

    private static long fitness(
            class_6544.class_4762 point,
            class_6544.class_6553 target,
            boolean ignoreDepth
    ) {
        long result = 0L;
        result = saturatedAdd(result, square(point.comp_105().method_38126(target.comp_112())));
        result = saturatedAdd(result, square(point.comp_106().method_38126(target.comp_113())));
        result = saturatedAdd(result, square(point.comp_107().method_38126(target.comp_114())));
        result = saturatedAdd(result, square(point.comp_108().method_38126(target.comp_115())));
        if (!ignoreDepth) {
            result = saturatedAdd(result, square(point.comp_109().method_38126(target.comp_116())));
        }
        result = saturatedAdd(result, square(point.comp_110().method_38126(target.comp_117())));
        // This last component has no target counterpart. It is squared and added as is, so it
        // raises the distance equally for every target.
        return saturatedAdd(result, square(point.comp_111()));
    }

    private static long square(long value) {
        // Math.abs(Long.MIN_VALUE) is still negative, so MIN_VALUE is mapped to MAX_VALUE first
        // and then saturates below.
        long absolute = value == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(value);
        // Largest value whose square still fits in a long
        if (absolute > 3_037_000_499L) return Long.MAX_VALUE;
        return absolute * absolute;
    }

    private static long saturatedAdd(long left, long right) {
        // Callers here only pass non-negative squares, so only the upper bound needs checking.
        if (left == Long.MAX_VALUE || right == Long.MAX_VALUE || Long.MAX_VALUE - left < right) {
            return Long.MAX_VALUE;
        }
        return left + right;
    }
}
