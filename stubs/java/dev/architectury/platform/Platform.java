// Stand-in for Architectury API's Platform (not served here): answers from the mods on the class path.
package dev.architectury.platform;

import net.fabricmc.loader.stub.Mods;

public final class Platform {
    private Platform() {
    }

    public static boolean isModLoaded(String id) {
        return Mods.values("id").contains(id);
    }
}
