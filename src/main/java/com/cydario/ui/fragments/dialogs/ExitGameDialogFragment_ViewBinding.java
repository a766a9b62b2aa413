/*
 * Wires ExitGameDialogFragment to its layout by assigning the title and message text views to its
 * fields. It also gives the views with ids G8 and z7 click listeners that call
 * onPositiveButtonSelected and onNegativeButtonSelected. Neither button is stored on the fragment,
 * so both are kept in this binding's own fields. unbind clears the fragment fields first and then
 * removes both listeners.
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

public class ExitGameDialogFragment_ViewBinding implements Unbinder {
  private ExitGameDialogFragment target;

  private View positiveButtonView;

  private View negativeButtonView;

  @UiThread
  public ExitGameDialogFragment_ViewBinding(final ExitGameDialogFragment target, View source) {
    this.target = target;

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
    // The same local is reused for the second button, and nothing is lost because its previous
    // value is already saved in positiveButtonView.
    view = Utils.findRequiredView(source, R.id.z7, "method 'onNegativeButtonSelected'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitGameDialogFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
