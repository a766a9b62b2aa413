/*
 * Injection entry point that BaseAuthFragment casts its generated component to before injecting
 * AuthenticationFragment.
 */
package com.cydario.onboarding.presentation.authentication;

public interface Injector {
    void inject(AuthenticationFragment authenticationFragment);
}
