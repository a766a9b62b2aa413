/*
 * Injection entry point: the generated Hilt component is cast to this interface so it can inject a
 * LearnToPlayFragment.
 */
package com.cydario.lessons.presentation.learntoplay;

public interface LearnToPlayInjector {
    void inject(LearnToPlayFragment learnToPlayFragment);
}
