/*
 * Declares the injection entry point that GuestInjectableFragmentThird casts its generated
 * component to.
 */
package com.cydario.onboarding.presentation.guest;

public interface GuestFragmentInjector {
    void inject(GuestFragment fragment);
}
