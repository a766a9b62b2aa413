/*
 * Saves and restores the waiting dialog's opponentName through a Bundle, so the name survives the
 * fragment being recreated. Save writes after the superclass does, and restore reads before
 * delegating upward.
 */
package com.cydario.ui.fragments.live;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("uncheck")
public class WaitingDialogFragment$$Icepick<T extends com.cydario.ui.fragments.live.WaitingDialogFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.cydario.ui.fragments.live.WaitingDialogFragment$$Icepick.", BUNDLERS);
    @Override public void restore(T target, Bundle state) {
        // A null Bundle means a fresh start, so nothing is read and the superclass restore is
        // skipped as well.
        if (state == null) return;
        target.opponentName = H.getString(state, "opponentName");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putString(state, "opponentName", target.opponentName);
    }
}
