/*
 * Builds the lesson screens as fragments and stores each screen's input in its argument Bundle
 * through the private Bundle extensions at the bottom. It then hands the fragment and a string tag
 * to addFragment, which comes from ToolbarNavigator. Implementers supply addFragment; every method
 * here has a default body.
 */
package com.cydario.lessons.navigation

import android.os.Bundle
import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.lessons.presentation.learntoplay.LearnToPlayFragment
import com.cydario.lessons.presentation.test.LessonTestFragment
import com.cydario.lessons.presentation.video.LessonsVideoFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.ToolbarNavigator

interface LessonsNavigator : ToolbarNavigator {

    fun showLessonVideo(lessonDetails: LessonDetailsItem) {
        addFragment(
            LessonsVideoFragment().apply {
                applyFragmentBundle { fragmentLessonDetails(lessonDetails) }
            },
            "LessonsVideoFragment"
        )
    }

    /**
     * Because this overrides the toolbar hook, any call to change toolbar visibility pushes a new
     * LearnToPlayFragment, and the visible value is passed on as its IS_ONBOARDING argument.
     */
    override fun setToolbarVisible(visible: Boolean) {
        addFragment(
            LearnToPlayFragment().apply {
                applyFragmentBundle { onToolbarVisibilityUpdated(visible) }
            },
            "LearnToPlayFragment"
        )
    }

    /**
     * Works like showLessonVideo: the block runs on the fragment's argument Bundle to store the
     * lesson, and the fragment is added under its own tag.
     */
    fun showLessonTest(lessonDetails: LessonDetailsItem) {
        addFragment(
            LessonTestFragment().apply {
                applyFragmentBundle { fragmentLessonDetails(lessonDetails) }
            },
            "LessonsTestFragment"
        )
    }

}

/** The lesson that the video and test screens read from their arguments. */
private fun Bundle.fragmentLessonDetails(lessonDetails: LessonDetailsItem) = putParcelable("lesson", lessonDetails)

/** The flag that LearnToPlayFragment reads to choose between onboarding and lessons mode. */
private fun Bundle.onToolbarVisibilityUpdated(onboarding: Boolean) = putBoolean("IS_ONBOARDING", onboarding)
