// Stand-in for Minecraft 1.21.1's ResourceKey (intermediary class_5321), equal by registry and location.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 location) {
    public class_2960 method_29177() {
        return this.location;
    }
}
