/*
 * Saves and restores ChallengeDialogFragment's challengeMessage field in a Bundle for the Icepick
 * library, keyed by the field's name. restore does nothing on a null Bundle and leaves the field
 * as it was. Otherwise restore sets the field and then calls the parent, while save calls the
 * parent first and then writes the field.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class ChallengeDialogFragment$$Icepick<T extends com.cydario.ui.fragments.dialogs.ChallengeDialogFragment> extends Injector.Object<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.cydario.ui.fragments.dialogs.ChallengeDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.challengeMessage = H.getString(state, "challengeMessage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "challengeMessage", target.challengeMessage);
  }
}
