/*
 * Binds the resign dialog's title and message views into its fields and wires its negative and
 * positive buttons to onNegativeButtonSelected and onPositiveButtonSelected through debouncing
 * click listeners. unbind reverses this by nulling the fields and removing both listeners. Calling
 * unbind a second time throws because the stored target is already cleared.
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

public class ResignDialogFragment_ViewBinding implements Unbinder {
  private ResignDialogFragment target;

  /**
   * Each button view is kept so that unbind can detach the listener it was given.
   */
  private View view7f0a01b9;

  private View view7f0a01f4;

  @UiThread
  public ResignDialogFragment_ViewBinding(final ResignDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.z7, "method 'onNegativeButtonSelected'");
    view7f0a01b9 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.G8, "method 'onPositiveButtonSelected'");
    view7f0a01f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResignDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
    view7f0a01f4.setOnClickListener(null);
    view7f0a01f4 = null;
  }
}
