/*
 * Maps each learn-to-play entry point to the string sent to analytics; the lessons home screen
 * reports as "practice".
 */
package com.cydario.analytics.event.learntoplay;

import org.jetbrains.annotations.NotNull;

public enum LearnToPlaySource {
    LESSONS_HOME("practice"),
    ONBOARDING("onboarding");

    private final String source;

    LearnToPlaySource(String source) {
        this.source = source;
    }

    @NotNull
    public final String getSource() {
        return source;
    }
}
