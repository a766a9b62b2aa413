/*
 * Saves the board view's fromSquare and toSquare into a Bundle that also wraps the parent's saved
 * state, and reads them back on restore.
 */
package com.cydario.ui.views.chess_boards;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChessBoardBaseView$$Icepick<T extends ChessBoardBaseView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H =
      new Injector.Helper("com.cydario.ui.views.chess_boards.ChessBoardBaseView$$Icepick.", BUNDLERS);

  @Override
  public Parcelable restore(T target, Parcelable state) {
    // The cast holds only for state made by save below.
    Bundle bundle$$ = (Bundle) state;
    target.fromSquare = H.getInt(bundle$$, "fromSquare");
    target.toSquare = H.getInt(bundle$$, "toSquare");
    return super.restore(target, H.getParent(bundle$$));
  }

  @Override
  public Parcelable save(T target, Parcelable state) {
    // The parent state goes in first, then both ints under keys that must match the names restore
    // reads.
    Bundle bundle$$ = H.putParent(super.save(target, state));
    H.putInt(bundle$$, "fromSquare", target.fromSquare);
    H.putInt(bundle$$, "toSquare", target.toSquare);
    return bundle$$;
  }
}
