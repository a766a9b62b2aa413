/*
 * Declares the injection entry point that GuestInjectableFragment casts its generated component
 * to.
 */
package com.cydario.onboarding.presentation.guest;

public interface GuestFragmentScreenInjector {
    void injectFragment(GuestLessonsFragment fragment);
}
