/*
 * Injection entry point that HiltFragmentBase casts its generated component to before injecting.
 */
package com.cydario.navigation;

public interface BaseFragmentInjector {
    void inject(BottomNavigationHostFragment bottomNavigationHostFragment);
}
