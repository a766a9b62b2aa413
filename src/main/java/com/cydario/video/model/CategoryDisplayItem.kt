/*
 * Parcelable category entry holding three Int values: id, title and icon.
 */
package com.cydario.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class CategoryDisplayItem(
    val id: Int,
    val title: Int,
    val icon: Int,
) : Parcelable
