/*
 * Finds threats in a position either once, as a Deferred list of Threat, or continuously, as a
 * channel of SearchResult values; shutdown is declared alongside for stopping the engine.
 */
package com.dorvolio.compengine;

import com.dorvolio.chessboard.variants.GenericVariant;

import java.util.List;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.channels.ReceiveChannel;

import org.jetbrains.annotations.NotNull;

public interface ThreatEngine {

    void shutdown();

    @NotNull
    ReceiveChannel<SearchResult> observeThreats(@NotNull GenericVariant pos);

    @NotNull
    Deferred<List<Threat>> getThreats(@NotNull GenericVariant<?> pos);
}
