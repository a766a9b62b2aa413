/*
 * Injection entry point that BaseHiltFragment reaches by casting its generated component, to
 * supply a PlayFragment's dependencies.
 */
package com.cydario.play;

public interface HiltFragmentInjector {
    void injectPlayFragment(PlayFragment fragment);
}
