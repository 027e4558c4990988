/*
 * Derives multi-noise climate points for a biome from its temperature, a boolean biome flag and
 * keywords in its registry path. A random generator seeded from the biome id makes the output
 * repeatable: the same id, biome and weight always give the same points. Base values are set
 * first, keyword rules then push them toward fixed levels, and finally weight points are scattered
 * around that center with a spread that grows with the point index.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SplittableRandom;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_6544;

public final class AutomaticClimateMapper {
    private AutomaticClimateMapper() {
    }

    public static List<class_6544.class_4762> create(class_5321<class_1959> biomeKey, class_1959 biome, int weight) {
        // Only the path part of the id is matched against keywords, lower-cased with the root
        // locale so matching does not depend on the system language.
        String path = biomeKey.method_29177().method_12832().toLowerCase(Locale.ROOT);
        // The int hash is widened to long before the multiply, and mix64 scrambles it so similar
        // ids get unrelated seeds; ProjectionApplicator computes the same value as its salt.
        long seed = mix64(biomeKey.method_29177().toString().hashCode() * -7_046_029_254_386_353_131L);
        SplittableRandom random = new SplittableRandom(seed);

        // Maps the biome temperature into ±0.9. For example, 2.0 gives 1.0, which is clamped to
        // 0.9; 0.8 gives 0.2; -0.5 gives about -0.67.
        float temperature = clamp((biome.method_8712() - 0.5F) / 1.5F, -0.9F, 0.9F);
        // The biome's boolean flag picks a humid (+0.35) or dry (-0.4) starting point.
        float humidity = biome.method_48163() ? 0.35F : -0.4F;
        float continentalness = 0.25F;
        // Erosion and weirdness take the first two random draws; changing the order of draws here
        // or in the loop shifts every generated point for every biome.
        float erosion = randomBetween(random, -0.25F, 0.35F);
        float weirdness = randomBetween(random, -0.65F, 0.65F);

        // Keywords are plain substring tests, so a path like frozen_peaks triggers this cold rule
        // and also the mountain rule below.
        if (containsAny(path, "frozen", "snow", "ice", "glacier", "cold")) {
            temperature = Math.min(temperature, -0.65F);
        } else if (containsAny(path, "desert", "volcan", "inferno", "scorch", "nether", "lava", "hot")) {
            temperature = Math.max(temperature, 0.70F);
        }

        if (containsAny(path, "jungle", "rain", "lush", "swamp", "marsh", "mangrove", "wet")) {
            humidity = Math.max(humidity, 0.70F);
        } else if (containsAny(path, "dry", "arid", "barren", "waste", "desert", "badland")) {
            humidity = Math.min(humidity, -0.65F);
        }

        // Deep variants must be tested first because they also contain ocean or sea and would
        // otherwise fall into the shallower -0.45 case.
        if (containsAny(path, "deep_ocean", "deep_sea")) {
            continentalness = -0.80F;
        } else if (containsAny(path, "ocean", "sea")) {
            continentalness = -0.45F;
        } else if (containsAny(path, "beach", "coast", "shore")) {
            continentalness = -0.15F;
        } else if (containsAny(path, "island", "end", "void", "sky")) {
            continentalness = 0.55F;
        }

        // Only the first matching branch applies; a path with both mountain and valley gets the
        // mountain values.
        if (containsAny(path, "mountain", "peak", "highland", "cliff")) {
            erosion = -0.65F;
            weirdness = Math.max(weirdness, 0.55F);
        } else if (containsAny(path, "plains", "flat", "meadow")) {
            erosion = 0.45F;
        } else if (containsAny(path, "valley")) {
            weirdness = -0.75F;
        }

        // Underground biomes get a depth range of 0.25 to 1.0 instead of the surface depth 0, and
        // are kept at continentalness 0.15 or more.
        boolean underground = containsAny(path, "cave", "cavern", "underground", "subterranean", "deep_dark");
        if (underground) {
            continentalness = Math.max(continentalness, 0.15F);
        }

        List<class_6544.class_4762> points = new ArrayList<>(weight);
        for (int index = 0; index < weight; index++) {
            // The first point sits on the center; later ones spread by 0.08 plus 0.015 per index,
            // capped at 0.34. Example: index 1 gives 0.095, index 10 gives 0.23, and index 18
            // onward gives 0.34.
            float spread = index == 0 ? 0.0F : Math.min(0.34F, 0.08F + index * 0.015F);
            // Every jitter call draws one random number even when the spread is 0, which keeps the
            // draw sequence fixed for each index.
            float pointTemperature = jitter(random, temperature, spread);
            float pointHumidity = jitter(random, humidity, spread);
            // Continentalness moves less, at 65% of the spread, so land-versus-ocean placement
            // stays closer to its keyword value.
            float pointContinentalness = jitter(random, continentalness, spread * 0.65F);
            float pointErosion = jitter(random, erosion, spread);
            float pointWeirdness = jitter(random, weirdness, spread);

            class_6544.class_6546 depthParameter = underground
                ? class_6544.class_6546.method_38121(0.25F, 1.0F)
                : class_6544.class_6546.method_38120(0.0F);

            // Each point becomes narrow ranges around the jittered values, with a final offset of
            // 0.0F.
            points.add(class_6544.method_38118(
                band(pointTemperature, 0.045F),
                band(pointHumidity, 0.045F),
                band(pointContinentalness, 0.040F),
                band(pointErosion, 0.045F),
                depthParameter,
                band(pointWeirdness, 0.045F),
                0.0F
            ));
        }

        return List.copyOf(points);
    }

    /**
     * Turns a center into a range clamped to -1..1. Example: center 0.2 with radius 0.045 gives
     * 0.155 to 0.245.
     */
    private static class_6544.class_6546 band(float center, float radius) {
        return class_6544.class_6546.method_38121(clamp(center - radius, -1.0F, 1.0F), clamp(center + radius, -1.0F, 1.0F));
    }

    /**
     * Offsets the center by up to plus or minus radius and clamps to ±0.95, so the bands built
     * from it stay inside -1..1.
     */
    private static float jitter(SplittableRandom random, float center, float radius) {
        return clamp(center + randomBetween(random, -radius, radius), -0.95F, 0.95F);
    }

    /**
     * Scales nextDouble from 0..1 onto min..max.
     */
    private static float randomBetween(SplittableRandom random, float min, float max) {
        return min + (float) random.nextDouble() * (max - min);
    }

    /**
     * Returns true at the first needle found anywhere in the value; the order of needles does not
     * change the result.
     */
    private static boolean containsAny(String value, String... needles) {
        for (String needle : needles) {
            if (value.contains(needle)) {
                return true;
            }
        }

        return false;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * 64-bit xor-shift and multiply mixer; it is a pure function, so equal inputs give equal
     * seeds.
     */
    private static long mix64(long value) {
        value = (value ^ (value >>> 30)) * -4_658_895_280_553_007_687L;
        value = (value ^ (value >>> 27)) * -7_723_592_293_110_705_685L;
        return value ^ (value >>> 31);
    }
}
