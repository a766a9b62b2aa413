/*
 * Declares one int constant, DEFAULT, whose value is 0.
 */
package com.cydario.upgrade.parentalgate;

public final class ParentalGateConstants {
    public static final int DEFAULT = 0;
}
