/*
 * Unchecked exception carrying only a message string, with no cause.
 */
package com.cydario.gamereview.review;

public final class GameReviewException extends RuntimeException {
    public GameReviewException(String message) {
        super(message);
    }
}
