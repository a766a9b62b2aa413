package com.cydario.slowchess.presentation;

public interface SlowChessComponent {
    /**
     * Called from onAttach at most once per fragment instance.
     */
    void inject(SlowChessFragment2 slowChessFragment);
}
