/*
 * Handles a float value: it sets visible to false and then passes the value to target.n.
 */
package com.cydario.starwheel;

import androidx.compose.runtime.v1_2;
import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatChangeHandler implements Function1 {
    public final y1_2 visible;
    public final v1_2 target;

    public FloatChangeHandler(y1_2 visible, v1_2 target) {
        this.visible = visible;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing means a null or non-Float value throws before either state is touched.
        float floatValue = (Float) value;
        visible.setValue(Boolean.FALSE);
        target.n(floatValue);
        return Unit.INSTANCE;
    }
}
