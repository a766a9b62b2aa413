/*
 * Live-game variant of the analysis screen that reuses GameAnalyzeFragment and only supplies its
 * own tag. createInstance puts the analysis item under "game_item" in the arguments.
 */
package com.cydario.ui.fragments.live;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cydario.model.GameAnalysisItem;
import com.cydario.ui.fragments.game.GameAnalyzeFragment;

public class GameAnalyzeLiveFragment extends GameAnalyzeFragment {

    public static final String TAG = "GameAnalyzeLiveFragment";

    public static GameAnalyzeLiveFragment createInstance(@NonNull GameAnalysisItem gameAnalysisItem) {
        GameAnalyzeLiveFragment gameAnalyzeLiveFragment = new GameAnalyzeLiveFragment();
        // Relies on the new instance already having an arguments bundle, since a null one would
        // fail on the next line.
        Bundle args = gameAnalyzeLiveFragment.getArguments();
        args.putParcelable("game_item", gameAnalysisItem);
        gameAnalyzeLiveFragment.setArguments(args);
        return gameAnalyzeLiveFragment;
    }

    @Override
    public String getLiveTag(){
        return TAG;
    }
}
