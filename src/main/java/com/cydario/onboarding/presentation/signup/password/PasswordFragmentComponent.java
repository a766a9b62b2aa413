/*
 * Empty component interface with no inject method for the password fragment.
 */
package com.cydario.onboarding.presentation.signup.password;

public interface PasswordFragmentComponent {
}
