/*
 * Runs the mod's one-time startup. The first call to init registers one projection for each of the
 * ten biome keys in a fixed list, each with weight 8 and the builder's other defaults, then logs a
 * message. Later calls do nothing because an atomic flag guards the work, so repeated or
 * concurrent init calls register each biome only once.
 */
package io.github.elvitec.crimesagainstworldgen;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.CrimesAgainstWorldgenApi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CrimesAgainstWorldgen {
    public static final String MOD_ID = "crimes_against_worldgen";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Weight 8 gives each test biome eight climate points under the automatic placement, well
     * inside the 1 to 64 range BiomeProjection accepts.
     */
    private static final int VANILLA_DIMENSION_TEST_WEIGHT = 8;

    private static final List<class_5321<class_1959>> VANILLA_DIMENSION_TEST_BIOMES = List.of(
        class_1972.field_9461,
        class_1972.field_22076,
        class_1972.field_22077,
        class_1972.field_22075,
        class_1972.field_23859,
        class_1972.field_9411,
        class_1972.field_9442,
        class_1972.field_9447,
        class_1972.field_9457,
        class_1972.field_9465
    );

    private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

    private CrimesAgainstWorldgen() {
    }

    public static void init() {
        // compareAndSet lets exactly one caller flip false to true; every other caller sees true
        // and skips registration.
        if (INITIALIZED.compareAndSet(false, true)) {
            registerVanillaDimensionProjectionTests();
            LOGGER.info("Crimes against worldgen have been committed.");
        }
    }

    private static void registerVanillaDimensionProjectionTests() {
        // Each biome keeps the builder defaults, so it goes to BiomeProjectionTarget.OVERWORLD
        // with the automatic placement.
        for (class_5321<class_1959> biome : VANILLA_DIMENSION_TEST_BIOMES) {
            CrimesAgainstWorldgenApi.register(
                BiomeProjection.biome(biome).weight(VANILLA_DIMENSION_TEST_WEIGHT).build());
        }

        LOGGER.info("Registered direct compatibility tests for all vanilla Nether and End biomes");
    }
}
