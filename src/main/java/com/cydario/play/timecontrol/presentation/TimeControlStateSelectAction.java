/*
 * Click callback that sends the time mode of a captured picker item to the action handler.
 */
package com.cydario.play.timecontrol.presentation;

import com.cydario.play.timecontrol.model.TimePickerDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimeControlStateSelectAction implements Function0 {
    public final Function1 $onAction;
    public final TimePickerDisplayItem $viewModel;

    public TimeControlStateSelectAction(Function1 onAction, TimePickerDisplayItem timePickerDisplayItem) {
        this.$onAction = onAction;
        this.$viewModel = timePickerDisplayItem;
    }

    @Override
    public final Object invoke() {
        // getTimeMode is read at click time, not at construction, and the handler's return value
        // is dropped in favour of Unit.
        this.$onAction.invoke(this.$viewModel.getTimeMode());
        return Unit.INSTANCE;
    }
}
