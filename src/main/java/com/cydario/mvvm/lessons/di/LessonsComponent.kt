/*
 * Dagger subcomponent that uses LessonsModule's bindings to inject LessonsFragment,
 * LevelUpDialogFragment and GameLessonFragment.
 */
package com.cydario.mvvm.lessons.di

import com.cydario.mvvm.lessons.dialogs.LevelUpDialogFragment
import com.cydario.mvvm.lessons.main.LessonsFragment
import com.cydario.ui.fragments.lessons.GameLessonFragment

import dagger.Subcomponent

@Subcomponent(modules = [LessonsModule::class])
interface LessonsComponent {

    /**
     * Each fragment's inject method must run before that fragment reads its injected members.
     */
    fun injectLessonsFragment(lessonsFragment: LessonsFragment)

    fun injectLevelUpDialog(levelUpDialogFragment: LevelUpDialogFragment)

    fun injectGameLesson(gameLessonFragment: GameLessonFragment)
}
