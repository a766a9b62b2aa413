/*
 * Holds nothing but one public constant, STABILITY_FLAGS, fixed at zero.
 */
package com.cydario.rewards.presentation;

public final class GetRandomPieceThemeRequest {
    public static final int STABILITY_FLAGS = 0;
}
