/*
 * Thin data layer for the lessons screen: each method passes straight through to LessonsService,
 * LessonsSettingsService or LevelUtil and returns their result unchanged. The injected user id is
 * used only to request the settings, so the lesson and reset calls carry no user id here.
 */
package com.cydario.mvvm.lessons.main

import com.cydario.api.v1.users.lessons.LessonsService
import com.cydario.api.v1.users.lessons.LessonsSettingsService
import com.cydario.internal.di.UserId
import com.cydario.utilities.LevelUtil
import javax.inject.Inject

class LessonsRepository @Inject constructor(
    @UserId private val userId: Long,
    private val levelUtil: LevelUtil,
    private val lessonsService: LessonsService,
    private val lessonsSettingsService: LessonsSettingsService,
) : LessonsMvvm.Repository {
    override fun getLesson() = lessonsService.getLesson()

    override fun getLessonsSettings() = lessonsSettingsService.getSettings(id = userId)

    override fun resetLesson(lessonId: String) = lessonsService.resetLesson(lessonId = lessonId)
    override fun getCurrentLessonLevel() = levelUtil.getCurrentLessonLevel()
}
