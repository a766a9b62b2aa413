/*
 * Declares the injection entry point for a GuestPuzzlesFragment, one method taking the fragment.
 */
package com.cydario.onboarding.presentation.guest;

public interface GuestDialogInjector {
    void injectDialog(GuestPuzzlesFragment fragment);
}
