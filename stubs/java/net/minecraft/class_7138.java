// Stand-in for Minecraft 1.21.1's RandomState (intermediary class_7138): a parameter type only.
package net.minecraft;

public final class class_7138 {
}
