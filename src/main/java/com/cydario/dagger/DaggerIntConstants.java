/*
 * Holds one integer constant, set to zero, with no other members.
 */
package com.cydario.dagger;

public final class DaggerIntConstants {
    public static final int DEFAULT_VALUE = 0;
}
