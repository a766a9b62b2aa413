/*
 * Possible endings of a bot game, each paired with the lowercase string getResult returns for
 * tracking.
 */
package com.cydario.analytics.event.bots;

import org.jetbrains.annotations.NotNull;

public enum BotGameResult {
  WON("won"),
  LOST("lost"),
  DRAW("draw"),
  ABORTED("aborted");

  @NotNull
  private final String result;

  BotGameResult(String result) {
    this.result = result;
  }

  @NotNull
  public final String getResult() {
    return result;
  }
}
