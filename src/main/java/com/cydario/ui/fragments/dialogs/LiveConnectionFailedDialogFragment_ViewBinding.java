/*
 * Assigns LiveConnectionFailedDialogFragment's title and message text views from the inflated
 * layout and routes taps on the view with id G8 to onPositiveButtonSelected. That handler is the
 * fragment's only way out, because the fragment is not cancelable. unbind clears the two fields,
 * removes the listener and rejects a second call.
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

public class LiveConnectionFailedDialogFragment_ViewBinding implements Unbinder {
  private LiveConnectionFailedDialogFragment target;

  private View positiveButtonView;

  @UiThread
  public LiveConnectionFailedDialogFragment_ViewBinding(
      final LiveConnectionFailedDialogFragment target, View source) {
    this.target = target;

    // Throws, naming dialogTitleTxt, if r3 is missing or not a TextView, so a layout mismatch
    // fails at bind time rather than later as a null field.
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
    View view;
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
    LiveConnectionFailedDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
