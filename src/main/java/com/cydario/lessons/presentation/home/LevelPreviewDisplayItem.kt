/*
 * Bundles a level, its token status and a title into one parcelable preview value.
 */
package com.cydario.lessons.presentation.home

import android.os.Parcelable
import com.cydario.utils.user.LevelItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class LevelPreviewDisplayItem(
    val level: LevelItem,
    val tokenStatus: LessonLevelTokenStatus,
    val levelTitle: String,
) : Parcelable
