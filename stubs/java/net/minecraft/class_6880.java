// Stand-in for Minecraft 1.21.1's Holder (intermediary class_6880) and Holder.Reference.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    boolean method_40225(class_5321<T> key);

    /**
     * Returns null values; the game's Reference throws.
     */
    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
        public class_5321<T> method_40237() {
            return this.key;
        }

        @Override
        public boolean method_40225(class_5321<T> key) {
            return this.key.equals(key);
        }
    }
}
