/*
 * Single inject method, called once by OnboardingBaseFragment on the first attach.
 */
package com.cydario.onboarding.presentation;

public interface OnboardingComponent {
    void inject(OnboardingFragment fragment);
}
