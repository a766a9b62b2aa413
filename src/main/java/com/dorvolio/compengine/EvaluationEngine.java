/*
 * Evaluates a position for a given colour asynchronously, returning a coroutine Deferred that
 * completes with a BotChat.
 */
package com.dorvolio.compengine;

import com.dorvolio.chessboard.variants.GenericVariant;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;

public interface EvaluationEngine {

    @NotNull
    Deferred<BotChat> evaluate(@NotNull GenericVariant<?> pos, @NotNull com.dorvolio.entities.Color2 color);
}
