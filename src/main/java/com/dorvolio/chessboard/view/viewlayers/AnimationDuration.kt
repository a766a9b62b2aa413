package com.dorvolio.chessboard.view.viewlayers

/**
 * Two durations, Instant and Default. Default is one shared object and Instant is not.
 */
public sealed class AnimationDuration {

    public class Instant : AnimationDuration()

    public object Default : AnimationDuration()
}
