/*
 * Empty interface; the Hilt avatar base fragment casts its generated component to this type.
 */
package com.cydario.onboarding.presentation.signup.avatar;

public interface AvatarComponent {
}
