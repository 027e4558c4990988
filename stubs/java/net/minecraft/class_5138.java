// Stand-in for Minecraft 1.21.1's StructureManager (intermediary class_5138): a parameter type only.
package net.minecraft;

public final class class_5138 {
}
