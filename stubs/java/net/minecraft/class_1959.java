// Stand-in for Minecraft 1.21.1's Biome (intermediary class_1959): its climate only.
package net.minecraft;

/**
 * Public here; Minecraft's Biome constructor is package-private.
 */
public final class class_1959 {
    private final float baseTemperature;
    private final boolean hasPrecipitation;

    public class_1959(float baseTemperature, boolean hasPrecipitation) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float method_8712() {
        return this.baseTemperature;
    }

    public boolean method_48163() {
        return this.hasPrecipitation;
    }
}
