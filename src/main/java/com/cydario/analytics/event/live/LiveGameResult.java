/*
 * Lists the possible outcomes of a live game, each carrying the lowercase string that getResult
 * returns for analytics.
 */
package com.cydario.analytics.event.live;

import org.jetbrains.annotations.NotNull;

public enum LiveGameResult {

    WON("won"),
    LOST("lost"),
    DRAW("draw"),
    ABORTED("aborted");

    private final String result;

    LiveGameResult(String result) {
        this.result = result;
    }

    @NotNull
    public final String getResult() {
        return result;
    }
}
