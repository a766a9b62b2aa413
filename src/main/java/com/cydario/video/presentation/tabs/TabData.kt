/*
 * Describes one pager tab: its custom tab layout, title string and fragment factory.
 */
package com.cydario.video.presentation.tabs

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

internal data class TabData(
    @LayoutRes val layoutId: Int,
    @StringRes val titleId: Int,
    val fragment: () -> Fragment,
)
