/*
 * Declares two boolean queries that an implementer answers: whether it is active and whether it is
 * ready.
 */
package com.cydario.chessboard.model;

public interface PlayerStatus {
    boolean isActive();

    boolean isReady();
}
