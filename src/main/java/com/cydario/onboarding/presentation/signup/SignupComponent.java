package com.cydario.onboarding.presentation.signup;

/**
 * Injector for {@code SignupFragment}
 */
public interface SignupComponent {

    /**
     * SignupHiltFragment calls this once, on the first attach, passing itself cast to
     * SignupFragment.
     */
    void inject(SignupFragment fragment);
}
