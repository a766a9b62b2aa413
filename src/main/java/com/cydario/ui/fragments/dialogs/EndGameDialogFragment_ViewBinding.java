/*
 * Connects EndGameDialogFragment's fields to views in its inflated layout and routes two button
 * clicks to its handlers, then undoes all of it in unbind. The constructor looks up each view
 * under source by id and fails fast if one is absent or of the wrong type. It keeps the two
 * clickable views in its own fields so that unbind can detach their listeners after nulling the
 * fragment's references.
 */
package com.cydario.ui.fragments.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class EndGameDialogFragment_ViewBinding implements Unbinder {
  private EndGameDialogFragment target;

  private View newGameButtonView;

  private View rematchButtonView;

  @UiThread
  public EndGameDialogFragment_ViewBinding(final EndGameDialogFragment target, View source) {
    this.target = target;

    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.U3, "field 'titleTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.B7, "field 'newGameBtn' and method 'onNewGameSelected'");
    target.newGameBtn = Utils.castView(view, R.id.B7, "field 'newGameBtn'", Button.class);
    newGameButtonView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a quick double tap does not run onNewGameSelected twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewGameSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.h9, "field 'rematchBtn' and method 'onRematchSelected'");
    target.rematchBtn = Utils.castView(view, R.id.h9, "field 'rematchBtn'", Button.class);
    rematchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRematchSelected();
      }
    });
    target.starsEarnedTxt = Utils.findRequiredViewAsType(source, R.id.eb, "field 'starsEarnedTxt'", TextView.class);
    target.yourRatingTxt = Utils.findRequiredViewAsType(source, R.id.re, "field 'yourRatingTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndGameDialogFragment target = this.target;
    // A second unbind call lands here, because the first one set target to null, so clearing twice
    // throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.newGameBtn = null;
    target.rematchBtn = null;
    target.starsEarnedTxt = null;
    target.yourRatingTxt = null;

    // The anonymous listeners capture the fragment through target, so removing them means these
    // views no longer reference the fragment.
    newGameButtonView.setOnClickListener(null);
    newGameButtonView = null;
    rematchButtonView.setOnClickListener(null);
    rematchButtonView = null;
  }
}
