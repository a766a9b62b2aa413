/*
 * Dagger module for the lessons subcomponent. It maps LessonsMvvm.Repository and LessonsStore to
 * concrete classes and provides the user id from AppData under the UserId qualifier.
 */
package com.cydario.mvvm.lessons.di

import com.cydario.internal.di.UserId
import com.cydario.internal.preferences.LessonsStore
import com.cydario.internal.preferences.SharedPreferencesLessonsStore
import com.cydario.mvvm.lessons.main.LessonsMvvm
import com.cydario.mvvm.lessons.main.LessonsRepository
import com.cydario.statics.AppData

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class LessonsModule {

    @Binds
    abstract fun bindRepository(impl: LessonsRepository): LessonsMvvm.Repository

    @Binds
    abstract fun bindLessonsStore(impl: SharedPreferencesLessonsStore): LessonsStore

    @Module
    companion object {
        @Provides
        @JvmStatic
        @UserId
        fun provideUserId(appData: AppData): Long {
            // No scope is declared, so the id is read again on each request.
            return appData.userId
        }
    }
}
