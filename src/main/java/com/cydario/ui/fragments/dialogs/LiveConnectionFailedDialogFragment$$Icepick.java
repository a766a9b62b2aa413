/*
 * Saves and restores LiveConnectionFailedDialogFragment's liveConnectionFailureMessage field
 * through a Bundle, so the text survives the fragment being recreated. restore does nothing for a
 * null Bundle, and both methods also hand off to the superclass injector.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;

public class LiveConnectionFailedDialogFragment$$Icepick<T extends com.cydario.ui.fragments.dialogs.LiveConnectionFailedDialogFragment> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cydario.ui.fragments.dialogs.LiveConnectionFailedDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so the field keeps whatever value it already has.
    if (state == null) {
      return;
    }
    target.liveConnectionFailureMessage = H.getString(state, "liveConnectionFailureMessage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "liveConnectionFailureMessage", target.liveConnectionFailureMessage);
  }
}
