/*
 * A pointer input handler that runs x.r1_2.g on the given scope with a DispatchingFunction1 built
 * from the captured scrim scope and the captured y1_2 delegate.
 */
package app.ui;

import androidx.compose.runtime.y1_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

final class PointerInputHandler implements PointerInputEventHandler {
    final AnimatedScrimScope $viewModel;
    final y1_2 $isDismissRequestedFromInput$delegate;

    PointerInputHandler(AnimatedScrimScope animatedScrimScope, y1_2 isDismissRequestedFromInput) {
        this.$viewModel = animatedScrimScope;
        this.$isDismissRequestedFromInput$delegate = isDismissRequestedFromInput;
    }

    @Override
    public final Object invoke(f2.h0_2 scope, vh.a_2<? super Unit> continuation) {
        AnimatedScrimScope viewModel = this.$viewModel;
        y1_2 isDismissRequestedFromInput$delegate = this.$isDismissRequestedFromInput$delegate;
        Object result = x.r1_2.g(scope, new com.cydario.utils_ui.DispatchingFunction1(1, viewModel, isDismissRequestedFromInput$delegate), continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so that the caller suspends. Any other
        // result from x.r1_2.g is dropped, and Unit.a is returned instead.
        if (result == wh.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
