/*
 * Parcelable theme entry for display: numeric id plus title text.
 */
package com.cydario.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeDisplayItem(
    val id: Int,
    val title: String,
) : Parcelable
