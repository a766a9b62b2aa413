/*
 * Exposes one compile-time int constant, padding, whose value is 0.
 */
package com.cydario.onboarding.presentation.authentication;

public final class LayoutDefaults {
    public static final int padding = 0;
}
