/*
 * Builds test data from one shared vanilla BiomeLookup. point(v) makes a climate point with all
 * six ranges collapsed to v, and target(v) makes a quantized target at v times 10000, so target(v)
 * lies exactly on point(v). list puts each given biome at its own index point. Tests therefore hit
 * a chosen base biome by sampling target(i).
 */
package io.github.elvitec.crimesagainstworldgen;

import com.mojang.datafixers.util.Pair;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.server.BiomeLookup;

/** Shared by the tests: the stand-in biome registry and climate points with every parameter at one value. */
final class Fixtures {
    /**
     * Tests that add biomes or bind tags create their own BiomeLookup.vanilla() instead of
     * changing this one.
     */
    static final BiomeLookup BIOMES = BiomeLookup.vanilla();

    private Fixtures() {
    }

    static BiomeProjectionTarget target(String name) {
        // The names land in the minecraft namespace with a "test_" prefix, e.g. "register" becomes
        // minecraft:test_register, so they stay apart from real targets.
        return BiomeProjectionTarget.of(class_2960.method_60656("test_" + name));
    }

    static class_6880<class_1959> holder(class_5321<class_1959> key) {
        // Throws when the key is not in the shared lookup.
        return BIOMES.method_46746(key).orElseThrow();
    }

    static class_6544.class_4762 point(float value) {
        class_6544.class_6546 parameter = class_6544.class_6546.method_38120(value);
        // The trailing 0.0F is the point's offset.
        return class_6544.method_38118(parameter, parameter, parameter, parameter, parameter, parameter, 0.0F);
    }

    static class_6544.class_6553 target(float value) {
        // The cast truncates toward zero: 0.125F gives 1250 and -1.0F gives -10000.
        long quantized = (long) (value * 10000.0F);
        return new class_6544.class_6553(quantized, quantized, quantized, quantized, quantized, quantized);
    }

    /** Biome i sits at point(i). */
    @SafeVarargs
    static class_6544.class_6547<class_6880<class_1959>> list(class_5321<class_1959>... biomes) {
        List<Pair<class_6544.class_4762, class_6880<class_1959>>> values = new ArrayList<>();
        for (int index = 0; index < biomes.length; index++) {
            // The index becomes the float value of every range, so the second biome sits at 1.0,
            // quantized to 10000.
            values.add(Pair.of(point(index), holder(biomes[index])));
        }
        return new class_6544.class_6547<>(values);
    }
}
