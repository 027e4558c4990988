// Stand-in for Fabric Loader's mod discovery and entrypoints: every fabric.mod.json on the class path.
package net.fabricmc.loader.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;

public final class Mods {
    private static List<JsonElement> mods;

    private Mods() {
    }

    public static synchronized List<JsonElement> all() {
        if (mods == null) {
            List<JsonElement> found = new ArrayList<>();
            try {
                for (URL file : Collections.list(Mods.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                        found.add(JsonParser.parseReader(reader));
                    }
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
            mods = List.copyOf(found);
        }
        return mods;
    }

    /** The strings found at one path of every mod's file, such as "id" or "entrypoints", "main". */
    public static List<String> values(String... path) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : all()) {
            for (String key : path) {
                element = element != null && element.isJsonObject() ? element.getAsJsonObject().get(key) : null;
            }
            if (element != null && element.isJsonArray()) {
                element.getAsJsonArray().forEach(value -> values.add(value.getAsString()));
            } else if (element != null) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    /** What the loader does once the game starts: each mod's "main" entrypoints, in order. */
    public static void initializeMods() throws ReflectiveOperationException {
        for (String entrypoint : values("entrypoints", "main")) {
            ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        }
    }
}
