/*
 * Saves the ResignDialogFragment title into a Bundle under the key "title" and restores it from
 * there. Both directions chain to the superclass injector so inherited state is handled too.
 * Restore does nothing when there is no saved state.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ResignDialogFragment$$Icepick<T extends ResignDialogFragment>
        extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper
            H =
            new Injector.Helper("com.cydario.ui.fragments.dialogs.ResignDialogFragment$$Icepick.",
                    BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        if (state == null) {
            return;
        }
        // Restore assigns this class's field before calling super, while save calls super first
        // and then writes the field.
        target.title = H.getString(state, "title");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putString(state, "title", target.title);
    }
}
