/*
 * Binds DemoTacticsDialogFragment to its layout. The constructor stores the title and message text
 * views in the fragment and routes clicks on the positive button to onPositiveButtonSelected
 * through a debouncing listener. unbind clears those fields and the click listener, and may be
 * called only once per binding.
 */
package com.cydario.ui.fragments.puzzles;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class DemoTacticsDialogFragment_ViewBinding implements Unbinder {
  private DemoTacticsDialogFragment target;

  private View positiveButtonView;

  @UiThread
  public DemoTacticsDialogFragment_ViewBinding(final DemoTacticsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.dialogTitleTxt, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.dialogMessageTxt, "field 'dialogMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positiveBtn, "method 'onPositiveButtonSelected'");
    positiveButtonView = view;
    // The debouncing listener drops taps in quick succession, so one fast double tap does not run
    // the handler twice.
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
    DemoTacticsDialogFragment target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
