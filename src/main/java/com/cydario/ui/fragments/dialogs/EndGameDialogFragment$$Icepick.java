/*
 * Saves and restores three EndGameDialogFragment fields: starCount as an int, and ratingResults
 * and title as strings, each keyed by its field name. A null Bundle makes restore a no-op.
 * Otherwise restore sets the fields before the parent's restore runs, while save lets the parent
 * write first.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

public class EndGameDialogFragment$$Icepick<T extends com.cydario.ui.fragments.dialogs.EndGameDialogFragment> extends Injector.Object<T> {
  private static final java.util.Map<java.lang.String, Bundler<?>> BUNDLERS = new java.util.HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.cydario.ui.fragments.dialogs.EndGameDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.starCount = H.getInt(state, "starCount");
    target.ratingResults = H.getString(state, "ratingResults");
    target.title = H.getString(state, "title");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "starCount", target.starCount);
    H.putString(state, "ratingResults", target.ratingResults);
    H.putString(state, "title", target.title);
  }
}
