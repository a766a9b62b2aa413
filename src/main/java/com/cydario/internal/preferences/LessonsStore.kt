/*
 * Declares persistence of the welcome-dialog flag and of LessonLevelData.
 */
package com.cydario.internal.preferences

import com.cydario.mvvm.lessons.LessonLevelData

interface LessonsStore {
    fun setHasSeenWelcome(seen: Boolean)
    fun isWelcomeDialogSeen(): Boolean

    fun setLessonLevelData(lessonLevelData: LessonLevelData)
    fun getLessonLevelData(): LessonLevelData
}
