// Stand-in for Minecraft 1.21.1's ChunkGenerator (intermediary class_2794).
package net.minecraft;

public abstract class class_2794 {
    private final class_1966 biomeSource;

    protected class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    public class_1966 method_12098() {
        return this.biomeSource;
    }
}
