package com.cydario.lcc.newlcc.ui;

import com.cydario.chessboard.compose.ChessboardLambda;
import com.cydario.live.LiveNavigator;

public interface LiveGameFragmentHooks extends LiveNavigator {

    @Override // com.cydario.live.LiveNavigator
    default void dismiss() {
        // The callback adds a new game fragment only when it is handed null for this tag.
        showFragment("LiveChessGameFragment", new LiveUiCallback(0, this));
    }

    default void registerBoardListener() {
        showFragment("LiveChessGameFragment", new ChessboardLambda(1, this));
    }
}
