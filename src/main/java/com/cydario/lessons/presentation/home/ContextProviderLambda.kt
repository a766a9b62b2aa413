/*
 * Creates a new LessonsSmoothScroller from the fragment's context on each call.
 */
package com.cydario.lessons.presentation.home

class ContextProviderLambda(val fragment: LessonsHomeFragment) : () -> LessonsSmoothScroller {
    override fun invoke(): LessonsSmoothScroller = LessonsSmoothScroller(fragment.requireContext())
}
