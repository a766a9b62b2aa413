/*
 * Reads the current window's insets through the platform WindowManager and wraps them in the
 * AndroidX compat type.
 */
package ui.insets

import android.content.Context
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat

public object WindowInsetsHelper {

    /** Returns the insets of the current window metrics (available from API 30). */
    public fun getCurrentInsets(context: Context): WindowInsetsCompat {
        val windowManager = context.getSystemService(WindowManager::class.java)
        // currentWindowMetrics needs API 30. The !! throws if the context returns no
        // WindowManager.
        val windowInsets: WindowInsets = windowManager!!.currentWindowMetrics.windowInsets
        // With no view passed, the compat wrapper is built from the raw platform insets alone.
        val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null)
        return windowInsetsCompat
    }
}
