/*
 * Binds a fixed list index to a click callback: each invoke boxes the stored index, passes it to
 * onClick and returns Unit, so every click reports the same position.
 */
package com.cydario.gamereview.review.presentation.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class IndexClickLambda implements Function0 {
    final int $index;
    final Function1<Integer, Unit> $onClick;

    IndexClickLambda(int index, Function1 onClick) {
        this.$onClick = onClick;
        this.$index = index;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(Integer.valueOf(this.$index));
        return Unit.INSTANCE;
    }
}
