/*
 * Binds InfoDialogFragment's title and message text views and makes a tap on the view with id G8
 * call onPositiveButtonSelected. The binding must be unbound exactly once: unbind nulls both text
 * fields, detaches the click listener kept in positiveButtonView, and throws IllegalStateException
 * if target has already been cleared.
 */
package com.cydario.ui.fragments.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {
  private InfoDialogFragment target;

  private View positiveButtonView;

  @UiThread
  public InfoDialogFragment_ViewBinding(final InfoDialogFragment target, View source) {
    this.target = target;

    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.G8, "method 'onPositiveButtonSelected'");
    positiveButtonView = view;
    // Clicks go through a debouncing listener, so taps that arrive while one is still being
    // handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
