package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjection;
import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Projections per target in registration order. Worldgen threads read immutable snapshots while
 * registration replaces them under a lock.
 */
public final class BiomeProjectionRegistry {
    private static final Map<BiomeProjectionTarget, List<BiomeProjection>> REGISTRATIONS = new ConcurrentHashMap<>();

    private BiomeProjectionRegistry() {
    }

    /**
     * Returns false, changing nothing, when an equal projection is already registered for its target.
     */
    public static synchronized boolean register(BiomeProjection projection) {
        List<BiomeProjection> registered = new ArrayList<>(registrations(projection.target()));
        if (registered.contains(projection)) {
            return false;
        }
        registered.add(projection);
        REGISTRATIONS.put(projection.target(), List.copyOf(registered));
        return true;
    }

    public static List<BiomeProjection> registrations(BiomeProjectionTarget target) {
        return REGISTRATIONS.getOrDefault(target, List.of());
    }

    /**
     * Nothing is ever removed, so the number of accepted registrations serves as the revision: 0
     * until the first, then growing with each.
     */
    public static long revision(BiomeProjectionTarget target) {
        return registrations(target).size();
    }
}
