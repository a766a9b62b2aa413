/*
 * Zero-argument callback whose two branches each clear a visibility value and then run a follow-up
 * action.
 */
package com.cydario.main_menu;

import android.os.Handler;

import androidx.compose.runtime.y1_2;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind chooses the branch and the types of first and second. Kind 0 expects DialogState and
 * MainMenuDialogFragment; any other kind expects Function0 and y1_2. A mismatch throws
 * ClassCastException.
 */
public final class MainMenuAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MainMenuAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DialogState challengeActions = (DialogState) this.first;
                MainMenuDialogFragment mainMenuDialogFragment = ((MainMenuDialogFragment) this.second);
                // The dialog is hidden first. The G0 call on the fragment is then posted 200 ms
                // later on the main looper obtained through l0, so it runs after this callback
                // returns and on that looper's thread.
                challengeActions.setVisible(false);
                new Handler(mainMenuDialogFragment.l0().getMainLooper()).postDelayed(() -> mainMenuDialogFragment.G0(), 200L);
                return Unit.INSTANCE;
            }
            default: {
                Function0<Unit> function0 = ((Function0) this.first);
                y1_2 state = ((y1_2) this.second);
                // The value is set to false before function0 runs, so the callback already sees it
                // cleared.
                state.setValue(false);
                function0.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
