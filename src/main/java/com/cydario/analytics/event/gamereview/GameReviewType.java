/*
 * Kinds of game review, each tied to a fixed camelCase tracking name; getTrackingName returns that
 * string, not the constant's own name.
 */
package com.cydario.analytics.event.gamereview;

import org.jetbrains.annotations.NotNull;

public enum GameReviewType {
  FastChess("fastChess"),
  SlowChess("slowChess"),
  Bot("bot");

  @NotNull
  private final String trackingName;

  GameReviewType(String trackingName) {
    this.trackingName = trackingName;
  }

  @NotNull
  public final String getTrackingName() {
    return trackingName;
  }
}
