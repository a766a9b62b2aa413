/*
 * Lets a dependency component inject fields into a LiveChessGameFragment instance.
 */
package com.cydario.lcc.newlcc.presentation.game;

public interface GameFragmentInjector {
    void injectLiveChessGameFragment(LiveChessGameFragment liveChessGameFragment);
}
