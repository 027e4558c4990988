// Stand-in for the game's biome registry: a HolderGetter over the vanilla biomes that the mod and the
// host name, with their game temperatures and precipitation, and the biomes and tags added to it.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7871;

public final class BiomeLookup implements class_7871<class_1959> {
    private final Map<class_5321<class_1959>, class_6880.class_6883<class_1959>> biomes = new HashMap<>();
    private final Map<class_6862<class_1959>, class_6885.class_6888<class_1959>> tags = new HashMap<>();

    public static BiomeLookup vanilla() {
        BiomeLookup lookup = new BiomeLookup();
        // Only thirteen biomes are added; the game's registry holds every vanilla biome.
        for (class_5321<class_1959> nether : List.of(class_1972.field_9461, class_1972.field_22076,
                class_1972.field_22077, class_1972.field_22075, class_1972.field_23859)) {
            lookup.add(nether, 2.0F, false);
        }
        for (class_5321<class_1959> end : List.of(class_1972.field_9411, class_1972.field_9442,
                class_1972.field_9447, class_1972.field_9457, class_1972.field_9465)) {
            lookup.add(end, 0.5F, false);
        }
        lookup.add(class_1972.field_9451, 0.8F, true);
        lookup.add(class_1972.field_9424, 2.0F, false);
        lookup.add(class_1972.field_9423, 0.5F, true);
        return lookup;
    }

    public class_6880.class_6883<class_1959> add(class_5321<class_1959> key, float temperature, boolean precipitation) {
        class_6880.class_6883<class_1959> holder = new class_6880.class_6883<>(key, new class_1959(temperature, precipitation));
        // Adding a key again replaces its holder; the game's registry rejects duplicate keys.
        this.biomes.put(key, holder);
        return holder;
    }

    /** Binds the tag to these biomes; a null list leaves it known but unbound. */
    public void tag(class_6862<class_1959> tag, List<class_5321<class_1959>> members) {
        // A member never added becomes a null entry, which a game tag cannot hold.
        this.tags.put(tag, new class_6885.class_6888<>(tag, members == null ? null
            : members.stream().<class_6880<class_1959>>map(this.biomes::get).toList()));
    }

    @Override
    public Optional<class_6880.class_6883<class_1959>> method_46746(class_5321<class_1959> key) {
        return Optional.ofNullable(this.biomes.get(key));
    }

    @Override
    public Optional<class_6885.class_6888<class_1959>> method_46733(class_6862<class_1959> tag) {
        return Optional.ofNullable(this.tags.get(tag));
    }
}
