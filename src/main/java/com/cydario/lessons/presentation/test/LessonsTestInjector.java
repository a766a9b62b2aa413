/*
 * The injection entry point that the generated component is cast to.
 */
package com.cydario.lessons.presentation.test;

public interface LessonsTestInjector {
    void inject(LessonTestFragment lessonTestFragment);
}
