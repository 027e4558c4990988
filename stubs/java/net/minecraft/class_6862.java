// Stand-in for Minecraft 1.21.1's TagKey (intermediary class_6862), equal by location.
package net.minecraft;

public record class_6862<T>(class_2960 comp_327) {
}
