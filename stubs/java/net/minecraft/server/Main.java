// Stand-in for the game's start, the host's part only: starts the mods, builds the Overworld's
// multi-noise biome source from its preset, counts the biomes of a small area, and generates for each
// biome found there the chunk of its first quart, the way the game orders it.
package net.minecraft.server;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.stub.Mods;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3026;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_4766;
import net.minecraft.class_5138;
import net.minecraft.class_5284;
import net.minecraft.class_5321;
import net.minecraft.class_5821;
import net.minecraft.class_6544;
import net.minecraft.class_6686;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_8197;

public final class Main {
    private static final int AREA_QUARTS = 256;
    private static final int QUART_Y = 16;
    private static final int SEA_LEVEL = 63;
    private static final int ISLAND_Y = 60;
    private static final class_2902.class_2903 OCEAN_FLOOR_WG = class_2902.class_2903.field_13195;

    /** A plain climate: a deterministic function of the quart's position, the same at every height. */
    private static final class_6544.class_6552 SAMPLER = (x, y, z) -> new class_6544.class_6553(
        climate(x * 0.031 + z * 0.011), climate(z * 0.027 - x * 0.013), climate((x - z) * 0.019),
        climate(x * 0.043 + z * 0.037), 0L, climate(z * 0.05 + x * 0.02));

    private Main() {
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Mods.initializeMods();
        class_8197 parameters = new class_8197(class_8197.class_5305.field_34499, BiomeLookup.vanilla());
        class_4766 source = class_4766.method_49503(new class_6880.class_6883<>(
            key("worldgen/multi_noise_biome_source_parameter_list", "overworld"), parameters));

        Map<class_5321<class_1959>, Integer> counts = new TreeMap<>(Comparator.comparing(Object::toString));
        Map<class_5321<class_1959>, class_1923> firstChunks = new LinkedHashMap<>();
        for (int x = 0; x < AREA_QUARTS; x++) {
            for (int z = 0; z < AREA_QUARTS; z++) {
                class_5321<class_1959> biome =
                    ((class_6880.class_6883<class_1959>) source.method_38109(x, QUART_Y, z, SAMPLER)).method_40237();
                counts.merge(biome, 1, Integer::sum);
                firstChunks.putIfAbsent(biome, new class_1923(x >> 2, z >> 2));
            }
        }
        System.out.println("Quarts per biome in " + AREA_QUARTS + " x " + AREA_QUARTS + " quarts at y " + (QUART_Y << 2) + ":");
        counts.forEach((biome, count) -> System.out.printf("  %-28s %6d%n", biome.method_29177(), count));

        class_3754 generator = overworldGenerator(source);
        firstChunks.forEach((biome, pos) -> generate(generator, pos, biome));
    }

    /** The Overworld's generator over a biome source; its surface rule puts grass on the floor. */
    public static class_3754 overworldGenerator(class_1966 source) {
        class_6686.class_6708 overworldRule = class_6686.method_39049(
            class_6686.field_35222, class_6686.method_39047(class_2246.field_10219.method_9564()));
        return new class_3754(source,
            new class_6880.class_6883<>(key("worldgen/noise_settings", "overworld"), new class_5284(overworldRule)));
    }

    private static void generate(class_3754 generator, class_1923 pos, class_5321<class_1959> firstBiome) {
        class_2791 chunk = new class_2791(pos, 0, 128);
        chunk.fillBiomesFromNoise(generator.method_12098(), SAMPLER);
        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int x = pos.method_8326(); x < pos.method_8326() + 16; x++) {
            for (int z = pos.method_8328(); z < pos.method_8328() + 16; z++) {
                // Fixed sine terrain replaces the game's noise fill: heights run from 54 to 70,
                // and columns that end below sea level 63 get water up to y 62.
                int height = 62 + (int) Math.round(8 * Math.sin(x * 0.05) * Math.cos(z * 0.05));
                for (int y = 0; y < Math.max(height, SEA_LEVEL); y++) {
                    class_2680 state = (y < height ? class_2246.field_10340 : class_2246.field_10382).method_9564();
                    chunk.method_12010(cursor.method_10103(x, y, z), state, false);
                }
            }
        }
        class_3233 level = new class_3233(chunk);
        generator.method_12110(level, new class_5138(), new class_7138(), chunk);

        String island = placeEndIsland(generator, level, chunk);

        System.out.println("Chunk " + pos.x() + ", " + pos.z() + " (first quart of " + firstBiome.method_29177() + "):");
        Map<String, Integer> tops = new TreeMap<>();
        Map<String, Integer> blocks = new TreeMap<>();
        for (int x = pos.method_8326(); x < pos.method_8326() + 16; x++) {
            for (int z = pos.method_8328(); z < pos.method_8328() + 16; z++) {
                cursor.method_10103(x, level.method_8624(OCEAN_FLOOR_WG, x, z) - 1, z);
                tops.merge(name(level.method_23753(cursor)) + " " + chunk.method_8320(cursor), 1, Integer::sum);
                for (int y = 0; y < chunk.method_31600(); y++) {
                    blocks.merge(chunk.method_8320(cursor.method_10103(x, y, z)).toString(), 1, Integer::sum);
                }
            }
        }
        blocks.remove("air");
        System.out.println("  top blocks by biome: " + tops);
        System.out.println("  blocks: " + blocks);
        if (island != null) {
            System.out.println("  end island " + island);
        }
    }

    /** The End island feature at its fixed height, in the chunk's first small_end_islands column. */
    private static String placeEndIsland(class_3754 generator, class_3233 level, class_2791 chunk) {
        for (int x = chunk.method_12004().method_8326(); x < chunk.method_12004().method_8326() + 16; x++) {
            for (int z = chunk.method_12004().method_8328(); z < chunk.method_12004().method_8328() + 16; z++) {
                // One fixed-height attempt per chunk; the game's decorated End island places by
                // rarity, spread and a random height.
                class_2338 origin = new class_2338(x, ISLAND_Y, z);
                if (level.method_23753(origin).method_40225(class_1972.field_9457)) {
                    int surface = level.method_8624(OCEAN_FLOOR_WG, x, z);
                    new class_3026().method_13151(new class_5821<>(level, generator, origin));
                    return chunk.method_8320(new class_2338(x, surface, z)).method_27852(class_2246.field_10471)
                        ? "on the surface at y " + surface : "at y " + ISLAND_Y + ", surface at y " + surface;
                }
            }
        }
        return null;
    }

    private static String name(class_6880<class_1959> biome) {
        return ((class_6880.class_6883<class_1959>) biome).method_40237().method_29177().method_12832();
    }

    private static long climate(double angle) {
        return (long) (Math.sin(angle) * 10000);
    }

    private static <T> class_5321<T> key(String registry, String path) {
        return new class_5321<>(class_2960.method_60656(registry), class_2960.method_60656(path));
    }
}
