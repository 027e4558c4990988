// Stand-in for Minecraft 1.21.1's FeaturePlaceContext (intermediary class_5821).
package net.minecraft;

public final class class_5821<FC> {
    private final class_5281 level;
    private final class_2794 chunkGenerator;
    private final class_2338 origin;

    /**
     * The game's context also carries a random source and config.
     */
    public class_5821(class_5281 level, class_2794 chunkGenerator, class_2338 origin) {
        this.level = level;
        this.chunkGenerator = chunkGenerator;
        this.origin = origin;
    }

    public class_2338 method_33655() {
        return this.origin;
    }

    public class_2794 method_33653() {
        return this.chunkGenerator;
    }

    public class_5281 method_33652() {
        return this.level;
    }
}
