/*
 * Models the three display states of a level token as parcelable values; only Active carries
 * progress data.
 */
package com.cydario.lessons.presentation.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LessonLevelTokenStatus : Parcelable {
    @Parcelize
    data object Locked : LessonLevelTokenStatus()

    @Parcelize
    data object Passed : LessonLevelTokenStatus()

    @Parcelize
    data class Active(val progressAvailable: Boolean, val progress: Int) : LessonLevelTokenStatus()
}
