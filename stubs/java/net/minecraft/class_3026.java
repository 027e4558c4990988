// Stand-in for Minecraft 1.21.1's EndIslandFeature (intermediary class_3026): end stone at its origin.
package net.minecraft;

public class class_3026 extends class_3031<Object> {
    @Override
    public boolean method_13151(class_5821<Object> context) {
        context.method_33652().method_8652(context.method_33655(), class_2246.field_10471.method_9564(), 3);
        return true;
    }
}
