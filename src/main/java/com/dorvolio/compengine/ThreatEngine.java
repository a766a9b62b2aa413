package com.dorvolio.compengine;

import com.dorvolio.chessboard.variants.GenericVariant;

import java.util.List;

import mi.q0_2;

import org.jetbrains.annotations.NotNull;

/**
 * observeThreats takes a raw GenericVariant, while getThreats takes a wildcard one.
 */
public interface ThreatEngine {

    void shutdown();

    @NotNull
    oi.c_2 observeThreats(@NotNull GenericVariant pos);

    @NotNull
    q0_2<List<Threat>> getThreats(@NotNull GenericVariant<?> pos);
}
