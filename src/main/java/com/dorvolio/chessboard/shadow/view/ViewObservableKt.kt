package com.dorvolio.chessboard.shadow.view

import android.view.View

/**
 * Property delegate for view that invalidates view when value was changed.
 */
fun <T> View.observable(
    value: T,
): ViewObservableProperty<T> {
    // The callback does nothing, so the only effect of a change is invalidation.
    return ViewObservableProperty(
        value = value,
        onChange = { _, _ -> }
    )
}
