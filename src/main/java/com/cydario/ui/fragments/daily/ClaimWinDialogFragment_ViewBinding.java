/*
 * Wires a ClaimWinDialogFragment to its inflated views. The constructor finds the two text views
 * and attaches click handlers for the positive and negative buttons, keeping both buttons in
 * fields. unbind reverses this once, nulling the target's view fields and detaching both handlers;
 * a second call throws.
 */
package com.cydario.ui.fragments.daily;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class ClaimWinDialogFragment_ViewBinding implements Unbinder {
  private ClaimWinDialogFragment target;

  /**
   * Held only so unbind can remove this button's click handler.
   */
  private View view7f0a01f4;

  private View view7f0a01b9;

  @UiThread
  public ClaimWinDialogFragment_ViewBinding(final ClaimWinDialogFragment target, View source) {
    this.target = target;

    View view;
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.G8, "method 'onPositiveButtonSelected'");
    view7f0a01f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveButtonSelected();
      }
    });
    // The local variable is reused for the second button, so the positive button survives only
    // through its field.
    view = Utils.findRequiredView(source, R.id.z7, "method 'onNegativeButtonSelected'");
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeButtonSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimWinDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated call hits the check above.
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    view7f0a01f4.setOnClickListener(null);
    view7f0a01f4 = null;
    // Both buttons are detached, because each handler captures the target fragment and would
    // otherwise keep it reachable.
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
  }
}
