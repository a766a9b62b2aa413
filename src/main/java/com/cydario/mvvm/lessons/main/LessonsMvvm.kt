/*
 * Declares the contracts for the lessons screen: a Repository whose calls each return an RxJava
 * Single with one result or an error, and the ViewModel actions the fragment triggers.
 */
package com.cydario.mvvm.lessons.main

import com.cydario.api.model.LessonItem
import com.cydario.api.model.LessonResetItem
import com.cydario.api.model.LessonsSettingsItem
import com.cydario.api.model.LevelData
import io.reactivex.Single

interface LessonsMvvm {

    interface Repository {
        fun getLesson(): Single<LessonItem>
        fun getLessonsSettings(): Single<LessonsSettingsItem>
        fun resetLesson(lessonId: String): Single<LessonResetItem>
        fun getCurrentLessonLevel(): Single<LevelData>
    }

    interface ViewModel {
        fun refresh()
        fun openNextLesson()
    }
}
