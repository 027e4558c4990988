package io.github.elvitec.crimesagainstworldgen.internal;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

/** Deterministic nearest-climate-fitness selector over a set of resolved biome projections. */
public final class ResolvedProjectionSet {
    /**
     * With no projections, bestProjection finds nothing, so both select overloads always return
     * null.
     */
    public static final ResolvedProjectionSet EMPTY = new ResolvedProjectionSet(List.of());

    private static final int VANILLA_BASE_WEIGHT = 16;
    private static final int PATCH_SIZE_QUARTS = 64;
    /**
     * A projection whose closest point is further than this is never chosen, even if it is the
     * only one. Climates far from every point therefore select null.
     */
    private static final long MAX_CLIMATE_FITNESS = 240_000_000L;

    private final List<ResolvedBiomeProjection> projections;
    private final Set<class_6880<class_1959>> possibleBiomes;
    private final List<Pair<class_6544.class_4762, class_6880<class_1959>>> climateEntries;

    public ResolvedProjectionSet(List<ResolvedBiomeProjection> projections) {
        this.projections = List.copyOf(projections);
        // Biomes shared by several projections are stored once. Set.copyOf gives no guaranteed
        // iteration order.
        LinkedHashSet<class_6880<class_1959>> biomes = new LinkedHashSet<>();
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> entries = new ArrayList<>();
        for (ResolvedBiomeProjection projection : this.projections) {
            biomes.add(projection.biome());
            for (class_6544.class_4762 point : projection.climatePoints()) {
                // There is one entry per climate point, so a biome appears once for each point of
                // each projection.
                entries.add(Pair.of(point, projection.biome()));
            }
        }
        this.possibleBiomes = Set.copyOf(biomes);
        this.climateEntries = List.copyOf(entries);
    }

    /** @return whether there are no projections */
    public boolean isEmpty() {
        return projections.isEmpty();
    }

    /** @return every biome any projection can select */
    public Set<class_6880<class_1959>> possibleBiomes() {
        return possibleBiomes;
    }

    /** @return every climate point paired with the biome of its projection */
    public List<Pair<class_6544.class_4762, class_6880<class_1959>>> climateEntries() {
        return climateEntries;
    }

    /**
     * Selects the best-fitting projection and rolls for it once per quart-scale spatial patch.
     *
     * @param quartX quart X
     * @param quartY quart Y, used for vertical cells of non-columnar projections
     * @param quartZ quart Z
     * @param target climate point corresponding to this quart
     * @return the selected biome, or {@code null} when nothing fits or the roll fails
     */
    public class_6880<class_1959> select(
            int quartX,
            int quartY,
            int quartZ,
            class_6544.class_6553 target
    ) {
        ResolvedBiomeProjection projection = bestProjection(target);
        if (projection == null) return null;

        // This shifts the sample position by a climate value, clamped to one patch in each
        // direction, so patch borders wobble. For example 9_000 / 180 moves by 50 quarts, while
        // 20_000 / 180 = 111 is clamped to 64.
        int warpedX = quartX + clampToPatch(target.comp_117() / 180L);
        int warpedZ = quartZ + clampToPatch(target.comp_115() / 180L);
        int cellX = Math.floorDiv(warpedX, PATCH_SIZE_QUARTS);
        int cellZ = Math.floorDiv(warpedZ, PATCH_SIZE_QUARTS);
        // Non-columnar projections roll again every 32 quarts of height. Columnar ones use one
        // roll for the whole column, matching their height-independent fitness.
        int verticalCell = projection.isColumnar() ? 0 : Math.floorDiv(quartY, PATCH_SIZE_QUARTS / 2);
        // The same cell and salt always give the same roll, so every quart of a patch is accepted
        // or rejected together.
        long roll = coordinateHash(cellX, cellZ, verticalCell, projection.salt());
        return accepts(roll, projection.weight()) ? projection.biome() : null;
    }

    /**
     * Selects the best-fitting projection and rolls for it using coarse climate buckets of the target.
     *
     * @param target sampled climate point
     * @return the selected biome, or {@code null} when nothing fits or the roll fails
     */
    public class_6880<class_1959> select(class_6544.class_6553 target) {
        ResolvedBiomeProjection projection = bestProjection(target);
        if (projection == null) return null;

        long hash = projection.salt();
        // Climate values are grouped into buckets of 1_250. floorDiv keeps -1 in bucket -1 instead
        // of merging it into bucket 0 as / would.
        hash = mix64(hash ^ Math.floorDiv(target.comp_112(), 1_250L));
        hash = mix64(hash ^ Math.floorDiv(target.comp_113(), 1_250L));
        hash = mix64(hash ^ Math.floorDiv(target.comp_114(), 1_250L));
        hash = mix64(hash ^ Math.floorDiv(target.comp_115(), 1_250L));
        // Depth is skipped for columnar projections, as in fitness.
        if (!projection.isColumnar()) hash = mix64(hash ^ Math.floorDiv(target.comp_116(), 1_250L));
        hash = mix64(hash ^ Math.floorDiv(target.comp_117(), 1_250L));
        return accepts(hash, projection.weight()) ? projection.biome() : null;
    }

    private ResolvedBiomeProjection bestProjection(class_6544.class_6553 target) {
        ResolvedBiomeProjection best = null;
        long bestAdjustedFitness = Long.MAX_VALUE;
        long bestFitness = Long.MAX_VALUE;
        for (ResolvedBiomeProjection projection : projections) {
            long fitness = projection.fitness(target);
            if (fitness > MAX_CLIMATE_FITNESS) continue;

            // Weight divides the distance. Fitness 1_000 at weight 4 gives 250, which beats
            // fitness 300 at weight 1. Truncation can tie values, so 7/4 and 6/4 are both 1, and
            // the raw fitness then decides.
            long adjustedFitness = fitness / projection.weight();
            // Full ties go to the smallest salt compared as unsigned. This makes the choice
            // independent of list order unless the salts are also equal, in which case the earlier
            // projection stays.
            if (adjustedFitness < bestAdjustedFitness
                    || (adjustedFitness == bestAdjustedFitness && fitness < bestFitness)
                    || (adjustedFitness == bestAdjustedFitness
                    && fitness == bestFitness
                    && (best == null || Long.compareUnsigned(projection.salt(), best.salt()) < 0))) {
                best = projection;
                bestAdjustedFitness = adjustedFitness;
                bestFitness = fitness;
            }
        }
        return best;
    }

    /**
     * The acceptance chance is weight / (16 + weight). Weight 16 gives 16/32, a half, and weight 1
     * gives 1/17. The unsigned remainder keeps negative hashes from producing negative results.
     */
    private static boolean accepts(long hash, int weight) {
        long bound = (long) VANILLA_BASE_WEIGHT + weight;
        return Long.remainderUnsigned(hash, bound) < weight;
    }

    private static int clampToPatch(long value) {
        // After clamping to ±64, the narrowing cast cannot lose bits.
        return (int) Math.max(-PATCH_SIZE_QUARTS, Math.min(PATCH_SIZE_QUARTS, value));
    }

    private static long coordinateHash(int cellX, int cellZ, int verticalCell, long salt) {
        long value = salt;
        // The int cell coordinate is widened to long before multiplying, and the product wraps on
        // overflow.
        value ^= cellX * -7_046_029_254_386_353_131L;
        value ^= cellZ * -4_417_276_706_812_531_889L;
        value ^= verticalCell * 1_609_587_929_392_839_161L;
        return mix64(value);
    }

    /**
     * Each xor-shift and each multiplication by an odd constant is invertible, so distinct inputs
     * always give distinct outputs.
     */
    private static long mix64(long value) {
        value = (value ^ (value >>> 30)) * -4_658_895_280_553_007_687L;
        value = (value ^ (value >>> 27)) * -7_723_592_293_110_705_685L;
        return value ^ (value >>> 31);
    }
}
