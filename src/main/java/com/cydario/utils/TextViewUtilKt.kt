/*
 * Lets a TextView set compound drawables by resource id, naming only the sides it needs.
 */
package com.cydario.utils

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Sides left at 0 get no drawable.
 */
fun TextView.setCompoundDrawableResWithIntrinsicBounds(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0
) = setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
