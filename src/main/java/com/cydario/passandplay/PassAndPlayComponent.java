/*
 * Injection entry point that HiltFragmentBase calls once, on first attach, to fill a
 * PassAndPlayFragment.
 */
package com.cydario.passandplay;

public interface PassAndPlayComponent {
    void inject(PassAndPlayFragment fragment);
}
