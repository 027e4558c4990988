// Stand-in for Minecraft 1.21.1's Climate (intermediary class_6544): parameters quantized by 10000,
// and a parameter list that picks the value whose point is nearest.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public final class class_6544 {
    private class_6544() {
    }

    public static class_4762 method_38118(
        class_6546 temperature,
        class_6546 humidity,
        class_6546 continentalness,
        class_6546 erosion,
        class_6546 depth,
        class_6546 weirdness,
        float offset
    ) {
        return new class_4762(temperature, humidity, continentalness, erosion, depth, weirdness, quantize(offset));
    }

    private static long quantize(float value) {
        return (long) (value * 10000.0F);
    }

    /** Parameter. */
    public record class_6546(long min, long max) {
        public static class_6546 method_38120(float value) {
            return method_38121(value, value);
        }

        public static class_6546 method_38121(float min, float max) {
            if (min > max) {
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            }
            return new class_6546(quantize(min), quantize(max));
        }

        public long method_38126(long value) {
            long above = value - this.max;
            long below = this.min - value;
            return above > 0L ? above : Math.max(below, 0L);
        }
    }

    /** ParameterPoint. */
    public record class_4762(
        class_6546 comp_105,
        class_6546 comp_106,
        class_6546 comp_107,
        class_6546 comp_108,
        class_6546 comp_109,
        class_6546 comp_110,
        long comp_111
    ) {
        long fitness(class_6553 target) {
            return square(this.comp_105.method_38126(target.comp_112()))
                + square(this.comp_106.method_38126(target.comp_113()))
                + square(this.comp_107.method_38126(target.comp_114()))
                + square(this.comp_108.method_38126(target.comp_115()))
                + square(this.comp_109.method_38126(target.comp_116()))
                + square(this.comp_110.method_38126(target.comp_117()))
                + square(this.comp_111);
        }

        private static long square(long value) {
            return value * value;
        }
    }

    /** TargetPoint. */
    public record class_6553(long comp_112, long comp_113, long comp_114, long comp_115, long comp_116, long comp_117) {
    }

    /** Sampler: the climate at a quart position. */
    @FunctionalInterface
    public interface class_6552 {
        /**
         * A plain function here, where the game's sampler is a record of density functions that
         * samples and quantizes climate.
         */
        class_6553 method_40444(int quartX, int quartY, int quartZ);
    }

    /** ParameterList. */
    public static class class_6547<T> {
        private final List<Pair<class_4762, T>> values;

        public class_6547(List<Pair<class_4762, T>> values) {
            if (values.isEmpty()) {
                throw new IllegalArgumentException("Need at least one value");
            }
            this.values = values;
        }

        public List<Pair<class_4762, T>> method_38128() {
            return this.values;
        }

        public T method_39529(class_6553 target) {
            return this.method_39530(target);
        }

        /**
         * Scans every entry in order, so on equal fitness the first listed wins; the game searches
         * a tree index, which may settle ties differently.
         */
        public T method_39530(class_6553 target) {
            T nearest = null;
            long nearestFitness = Long.MAX_VALUE;
            for (Pair<class_4762, T> value : this.values) {
                long fitness = value.getFirst().fitness(target);
                if (fitness < nearestFitness) {
                    nearest = value.getSecond();
                    nearestFitness = fitness;
                }
            }
            return nearest;
        }
    }
}
