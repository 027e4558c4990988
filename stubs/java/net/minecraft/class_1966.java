// Stand-in for Minecraft 1.21.1's BiomeSource (intermediary class_1966).
package net.minecraft;

public abstract class class_1966 {
    public abstract class_6880<class_1959> method_38109(int quartX, int quartY, int quartZ, class_6544.class_6552 sampler);
}
