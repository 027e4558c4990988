// Stand-in for Minecraft 1.21.1's NoiseGeneratorSettings (intermediary class_5284): its surface rule.
package net.minecraft;

public record class_5284(class_6686.class_6708 comp_478) {
}
