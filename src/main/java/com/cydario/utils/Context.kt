/*
 * Shorthands that resolve a color or drawable resource through ContextCompat. color returns a
 * packed ARGB int, and drawable may return null.
 */
package com.cydario.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.color(@ColorRes res: Int) = ContextCompat.getColor(this, res)

fun Context.drawable(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)
