// Stand-in for Minecraft 1.21.1's Feature (intermediary class_3031).
package net.minecraft;

public abstract class class_3031<FC> {
    public abstract boolean method_13151(class_5821<FC> context);
}
