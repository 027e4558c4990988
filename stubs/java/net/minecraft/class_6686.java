// Stand-in for Minecraft 1.21.1's SurfaceRules (intermediary class_6686), read plainly at the top
// block of a column: floor conditions hold there, the ceiling and holes do not, and every noise is 0.
// RuleSource.apply, ConditionSource.test and Context are the stand-in's own.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

public final class class_6686 {
    public static final class_6693 field_35222 = context -> true;
    public static final class_6693 field_35223 = context -> true;
    public static final class_6693 field_35224 = context -> false;

    private class_6686() {
    }

    /** RuleSource: the state for the block, or null where the rule gives nothing. */
    @FunctionalInterface
    public interface class_6708 {
        class_2680 apply(Context context);
    }

    /** ConditionSource. */
    @FunctionalInterface
    public interface class_6693 {
        boolean test(Context context);
    }

    public record Context(class_6880<class_1959> biome, int blockY) {
    }

    public static class_6708 method_39047(class_2680 state) {
        return context -> state;
    }

    public static class_6693 method_39048(class_6693 condition) {
        return context -> !condition.test(context);
    }

    public static class_6708 method_39049(class_6693 condition, class_6708 rule) {
        return context -> condition.test(context) ? rule.apply(context) : null;
    }

    public static class_6708 method_39050(class_6708... rules) {
        return context -> Arrays.stream(rules).map(rule -> rule.apply(context)).filter(Objects::nonNull)
            .findFirst().orElse(null);
    }

    public static class_6693 method_39051(class_5843 anchor, int surfaceDepthMultiplier) {
        return context -> context.blockY() >= anchor.y();
    }

    public static class_6693 method_39052(class_5321<Object> noise, double minThreshold) {
        return context -> 0.0 >= minThreshold;
    }

    @SafeVarargs
    public static class_6693 method_39055(class_5321<class_1959>... biomes) {
        return context -> Arrays.stream(biomes).anyMatch(context.biome()::method_40225);
    }

    public static class_6693 method_39056() {
        return context -> false;
    }

    /** With no stone depth above the top block, the start check is the block check. */
    public static class_6693 method_39058(class_5843 anchor, int surfaceDepthMultiplier) {
        return method_39051(anchor, surfaceDepthMultiplier);
    }
}
