// Stand-in for Minecraft 1.21.1's WorldGenLevel (intermediary class_5281), with LevelReader's getHeight
// and LevelWriter's setBlock.
package net.minecraft;

public interface class_5281 {
    class_6880<class_1959> method_23753(class_2338 pos);

    int method_8624(class_2902.class_2903 type, int x, int z);

    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
