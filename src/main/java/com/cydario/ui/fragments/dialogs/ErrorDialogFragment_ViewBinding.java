/*
 * Binds ErrorDialogFragment's title and message text views and sends taps on the view with id G8
 * to onPositiveButtonSelected, and unbind reverses this. The clicked view is kept only here, not
 * on the fragment, because the fragment has no field for it, and unbind needs it to remove the
 * listener.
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

public class ErrorDialogFragment_ViewBinding implements Unbinder {
  private ErrorDialogFragment target;

  private View positiveButtonView;

  @UiThread
  public ErrorDialogFragment_ViewBinding(final ErrorDialogFragment target, View source) {
    this.target = target;

    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
    View view;
    // The description string names the member that needs the view in the exception thrown if no
    // view with id G8 exists under source.
    view = Utils.findRequiredView(source, R.id.G8, "method 'onPositiveButtonSelected'");
    positiveButtonView = view;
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
    ErrorDialogFragment target = this.target;
    // Throws on a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
