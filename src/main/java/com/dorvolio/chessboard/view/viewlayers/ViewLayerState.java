/*
 * Models layer state as two subclasses: Idle, with no members, and Ready, which offers a shared
 * static instance field.
 */
package com.dorvolio.chessboard.view.viewlayers;

import org.jetbrains.annotations.NotNull;

public abstract class ViewLayerState {

    public static final class Idle extends com.dorvolio.chessboard.view.viewlayers.ViewLayerState {
    }

    public static final class Ready extends com.dorvolio.chessboard.view.viewlayers.ViewLayerState {
        @NotNull
        public static final Ready instance = new Ready();
    }
}
