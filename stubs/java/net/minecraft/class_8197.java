// Stand-in for Minecraft 1.21.1's MultiNoiseBiomeSourceParameterList (intermediary class_8197). Its
// Overworld preset is a handful of Overworld biome points, not the game's full table.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;

public final class class_8197 {
    private final class_5305 field_42988;
    private final class_6544.class_6547<class_6880<class_1959>> field_42989;

    public class_8197(class_5305 preset, class_7871<class_1959> biomes) {
        this.field_42988 = preset;
        this.field_42989 = preset.provider().apply(biomes);
    }

    public class_6544.class_6547<class_6880<class_1959>> method_49507() {
        return this.field_42989;
    }

    /** Preset. */
    public record class_5305(
        class_2960 id,
        Function<class_7871<class_1959>, class_6544.class_6547<class_6880<class_1959>>> provider
    ) {
        /**
         * Three fixed points replace the game's Overworld table; every point spans full humidity,
         * erosion and weirdness at depth zero.
         */
        public static final class_5305 field_34499 = new class_5305(class_2960.method_60656("overworld"), biomes ->
            new class_6544.class_6547<>(List.of(
                entry(biomes, class_1972.field_9423, -1.0F, 1.0F, -1.0F, -0.2F),
                entry(biomes, class_1972.field_9424, 0.2F, 1.0F, -0.2F, 1.0F),
                entry(biomes, class_1972.field_9451, -1.0F, 0.2F, -0.2F, 1.0F))));

        private static Pair<class_6544.class_4762, class_6880<class_1959>> entry(
            class_7871<class_1959> biomes,
            class_5321<class_1959> biome,
            float minTemperature,
            float maxTemperature,
            float minContinentalness,
            float maxContinentalness
        ) {
            class_6544.class_6546 full = class_6544.class_6546.method_38121(-1.0F, 1.0F);
            return Pair.of(
                class_6544.method_38118(
                    class_6544.class_6546.method_38121(minTemperature, maxTemperature),
                    full,
                    class_6544.class_6546.method_38121(minContinentalness, maxContinentalness),
                    full,
                    class_6544.class_6546.method_38120(0.0F),
                    full,
                    0.0F),
                biomes.method_46746(biome).orElseThrow());
        }
    }
}
