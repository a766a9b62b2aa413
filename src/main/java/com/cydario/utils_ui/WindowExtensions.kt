/*
 * Adjusts system bar appearance on a Window. setSystemBarsDarkIcons turns off light appearance for
 * both bars, so their icons draw light. setTransparentNavigationBar calls
 * WindowUtils.disableNavigationBarContrast from Android Q on, and on older versions sets the
 * platform transparent color.
 */
package com.cydario.utils_ui

import android.os.Build
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

fun Window.setSystemBarsDarkIcons() {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = false
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = false
}

@Suppress("DEPRECATION")
fun Window.setTransparentNavigationBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        WindowUtils.disableNavigationBarContrast(this)
    } else {
        val navigationBarColor = this.context.resources.getColor(
            android.R.color.transparent,
            this.context.theme,
        )
        this.navigationBarColor = navigationBarColor
    }
}
