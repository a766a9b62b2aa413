/*
 * Declares one int constant, DEFAULT, set to 0.
 */
package com.cydario.upgrade.presentation;

public final class PresentationConstants {
    public static final int DEFAULT = 0;
}
