package com.cydario.lessons.navigation

import com.cydario.api.lesson.LessonDetailsItem
import com.cydario.lessons.presentation.learntoplay.LearnToPlayFragment
import com.cydario.lessons.presentation.test.LessonTestFragment
import com.cydario.lessons.presentation.video.LessonsVideoFragment
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.navigation.ToolbarNavigator

interface LessonsNavigator : ToolbarNavigator {

    /**
     * Lesson details travel in the fragment's argument bundle rather than through a setter.
     */
    fun showLessonVideo(lessonDetails: LessonDetailsItem) {
        addFragment(
            fragment = LessonsVideoFragment().applyFragmentBundle {
                fragmentLessonDetails(lessonDetails)
            },
            tag = "LessonsVideoFragment"
        )
    }

    /**
     * Overrides the ToolbarNavigator hook. Every call adds a new LearnToPlayFragment whose
     * arguments carry the visibility flag.
     */
    override fun setToolbarVisible(visible: Boolean) {
        addFragment(
            fragment = LearnToPlayFragment().applyFragmentBundle {
                onToolbarVisibilityUpdated(visible)
            },
            tag = "LearnToPlayFragment"
        )
    }

    /**
     * Receives the same lesson details as the video screen, under its own tag.
     */
    fun showLessonTest(lessonDetails: LessonDetailsItem) {
        addFragment(
            fragment = LessonTestFragment().applyFragmentBundle {
                fragmentLessonDetails(lessonDetails)
            },
            tag = "LessonsTestFragment"
        )
    }

}
