package com.dorvolio.chessboard.v2;

/**
 * Marker interface with no methods, so implementing it adds no obligations.
 */
public interface BoardObserver {}
