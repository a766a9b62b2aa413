/*
 * Zero-argument callback with three actions chosen by kind. Kinds 0 and 1 pass a fixed singleton
 * event to callback as a Function1 and return Unit, and any other kind treats callback as a
 * SelectAvatarFragment and returns what onResetClicked returns.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.onboarding.presentation.signup.avatar.SelectAvatarFragment;
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Callback lambda; {@code kind} selects the action that is run. */
public final class GameCallbackAction implements Function0 {
    
    public final int kind;
    
    /**
     * Need not be a function: for any kind other than 0 or 1 it must be a SelectAvatarFragment.
     */
    public final Object callback;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) this.callback).invoke(LiveChessGameViewModel.PopupMetadata.Action.INSTANCE);
                break;
            case 1:
                ((Function1) this.callback).invoke(PuzzleWorldMapViewModel.Event.OnSolvePuzzleClicked.INSTANCE);
                break;
            default:
                // Negative kinds also land here, so the fragment cast applies to them too.
                return SelectAvatarFragment.onResetClicked((SelectAvatarFragment) this.callback);
        }
        return Unit.INSTANCE;
    }
    
    public GameCallbackAction(final int kind, final Object callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
