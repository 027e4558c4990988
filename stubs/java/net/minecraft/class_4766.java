// Stand-in for Minecraft 1.21.1's MultiNoiseBiomeSource (intermediary class_4766).
package net.minecraft;

import com.mojang.datafixers.util.Either;

public class class_4766 extends class_1966 {
    private final Either<class_6544.class_6547<class_6880<class_1959>>, class_6880<class_8197>> field_34498;

    private class_4766(Either<class_6544.class_6547<class_6880<class_1959>>, class_6880<class_8197>> parameters) {
        this.field_34498 = parameters;
    }

    public static class_4766 method_49501(class_6544.class_6547<class_6880<class_1959>> parameters) {
        return new class_4766(Either.left(parameters));
    }

    public static class_4766 method_49503(class_6880<class_8197> preset) {
        return new class_4766(Either.right(preset));
    }

    private class_6544.class_6547<class_6880<class_1959>> method_49506() {
        return this.field_34498.map(parameters -> parameters, preset -> preset.comp_349().method_49507());
    }

    @Override
    public class_6880<class_1959> method_38109(int quartX, int quartY, int quartZ, class_6544.class_6552 sampler) {
        return this.method_38167(sampler.method_40444(quartX, quartY, quartZ));
    }

    public class_6880<class_1959> method_38167(class_6544.class_6553 target) {
        return this.method_49506().method_39529(target);
    }
}
