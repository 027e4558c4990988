// Stand-in for Minecraft 1.21.1's ResourceLocation (intermediary class_2960), equal by value.
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    public String method_12832() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
