/*
 * Routes a string argument to slow chess. Given the fragment currently passed in, it reuses that
 * fragment when it is a SlowChessFragment2 and otherwise asks the router to open one. Each call
 * returns Unit.
 */
package com.cydario.navigation;

import androidx.fragment.app.Fragment;

import com.cydario.slowchess.presentation.SlowChessFragment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentTargetCallback implements Function1 {
    public final String argument;
    public final AppRouter router;

    public FragmentTargetCallback(String argument, AppRouter router) {
        this.argument = argument;
        this.router = router;
    }

    @Override
    public final Object invoke(Object fragmentArg) {
        SlowChessFragment2 slowChessFragment2;
        Fragment fragment = (Fragment) fragmentArg;
        // Any other fragment type, or null, takes the router path, since instanceof is false for
        // null.
        if (fragment instanceof SlowChessFragment2) {
            slowChessFragment2 = (SlowChessFragment2) fragment;
        } else {
            slowChessFragment2 = null;
        }
        String argument = this.argument;
        // Hand the value to the open fragment if present, otherwise open a new one
        if (slowChessFragment2 != null) {
            slowChessFragment2.dispatchPrimaryGameAction(argument);
        } else {
            // The router receives the same string, so both paths act on one value.
            this.router.showSlowChessFragment(argument);
        }
        return Unit.INSTANCE;
    }
}
