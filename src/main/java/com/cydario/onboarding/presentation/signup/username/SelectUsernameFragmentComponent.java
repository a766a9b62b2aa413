/*
 * Declares inject, which the fragment base calls on first attach.
 */
package com.cydario.onboarding.presentation.signup.username;

public interface SelectUsernameFragmentComponent {
    void inject(SelectUsernameFragment selectUsernameFragment);
}
