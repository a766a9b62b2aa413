/*
 * Default LiveNavigator behaviour keyed on the "LiveChessGameFragment" tag. dismiss adds a new
 * LiveChessGameFragment when showFragment passes null for that tag. registerBoardListener pops the
 * back stack once when showFragment passes a fragment.
 */
package com.cydario.lcc.newlcc.ui;

import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment;
import com.cydario.live.LiveNavigator;

import kotlin.Unit;

public interface LiveGameFragmentHooks extends LiveNavigator {

    @Override // com.cydario.live.LiveNavigator
    default void dismiss() {
        showFragment("LiveChessGameFragment", fragment -> {
            if (fragment == null) {
                addFragment(new LiveChessGameFragment(), "LiveChessGameFragment");
            }
            // Both callbacks must return Unit to satisfy the Kotlin function type, so each returns
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    default void registerBoardListener() {
        // A null argument leaves the back stack untouched; a shown game fragment triggers one pop.
        showFragment("LiveChessGameFragment", fragment -> {
            if (fragment != null) {
                popBackStack();
            }
            return Unit.INSTANCE;
        });
    }
}
