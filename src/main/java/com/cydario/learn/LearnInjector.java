/*
 * Injection entry point that LearnHiltFragment calls at most once per instance, on attach.
 */
package com.cydario.learn;

public interface LearnInjector {
    void injectLearnFragment(LearnFragment learnFragment);
}
