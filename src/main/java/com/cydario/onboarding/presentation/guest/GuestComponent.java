package com.cydario.onboarding.presentation.guest;

/**
 * Injector for {@code GuestPuzzlesFragment2}
 */
public interface GuestComponent {
    /**
     * Inject dependencies into the fragment
     * @param fragment - a place to inject dependencies to
     */
    void inject(GuestPuzzlesFragment2 fragment);

}
