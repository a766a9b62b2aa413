/*
 * Injection entry point that SlowChessFragment calls once, when it first attaches.
 */
package com.cydario.slowchess.presentation;

public interface SlowChessComponent {
    void injectSlowChessFragment(SlowChessFragment2 slowChessFragment);
}
