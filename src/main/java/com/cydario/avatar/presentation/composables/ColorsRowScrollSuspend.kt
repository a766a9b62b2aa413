/*
 * Passes index and 0 to colorPicker.I, skipping negative indexes.
 */
package com.cydario.avatar.presentation.composables

public suspend fun colorsRowScrollSuspend(index: Int, colorPicker: d0.l0_2) {
    if (index > -1) {
        colorPicker.I(index, 0)
    }
}
