// Stand-in for Minecraft 1.21.1's Block (intermediary class_2248): a name, its tags and one state.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final Set<class_6862<class_2248>> tags;
    private final String name;
    private final class_2680 defaultState = new class_2680(this);

    @SafeVarargs
    public class_2248(String name, class_6862<class_2248>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public class_2680 method_9564() {
        return this.defaultState;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
