// Stand-in for Minecraft 1.21.1's HolderSet (intermediary class_6885) and HolderSet.Named: a tag's
// members, or none yet (unbound) when they are null.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public interface class_6885<T> {
    record class_6888<T>(class_6862<T> key, List<class_6880<T>> contents) implements class_6885<T> {
        public Stream<class_6880<T>> method_40239() {
            if (this.contents == null) {
                throw new IllegalStateException("Trying to access unbound tag '" + this.key.comp_327() + "'");
            }
            return this.contents.stream();
        }
    }
}
