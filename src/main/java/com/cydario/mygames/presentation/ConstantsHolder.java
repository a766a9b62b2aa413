package com.cydario.mygames.presentation;

/**
 * Holds a single compile-time constant, INITIAL_INDEX, set to 0.
 */
public final class ConstantsHolder {
    public static final int INITIAL_INDEX = 0;
}
