/*
 * Two zero int compile-time constants; callers compile their values in, so changing them means
 * recompiling callers.
 */
package com.cydario.onboarding.presentation.signup.avatar;

public final class AvatarSizeConstants {
    public static final int defaultValue = 0;
    public static final int fallbackValue = 0;
}
