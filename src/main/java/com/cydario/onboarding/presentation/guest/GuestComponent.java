package com.cydario.onboarding.presentation.guest;

/**
 * Injector for {@code GuestMeFragment}
 */
public interface GuestComponent {
    /**
     * Inject dependencies into the fragment
     * @param fragment - a place to inject dependencies to
     */
    void inject(GuestMeFragment fragment);

}
