/*
 * Injection entry point that HiltFragmentBaseWithContext casts its generated component to,
 * targeting LoggedInBottomBar.
 */
package com.cydario.navigation;

public interface FragmentInjector {
    void inject(LoggedInBottomBar loggedInBottomBar);
}
