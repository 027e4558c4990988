// Stand-in for DataFixerUpper's Either (not served by any registry here): exactly one side is present.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Function;

public final class Either<L, R> {
    private final L left;
    private final R right;

    private Either(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value);
    }

    public Optional<L> left() {
        return Optional.ofNullable(this.left);
    }

    public Optional<R> right() {
        return Optional.ofNullable(this.right);
    }

    public <T> T map(Function<? super L, ? extends T> leftMapper, Function<? super R, ? extends T> rightMapper) {
        // A value made with left(null) falls through to rightMapper with null here, whereas
        // DataFixerUpper's Either keeps the side it was made on.
        return this.left != null ? leftMapper.apply(this.left) : rightMapper.apply(this.right);
    }
}
