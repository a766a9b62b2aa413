/*
 * Binds NoNetworkDialogFragment to its layout. The view with id G8 is stored as positiveBtn and
 * also wired to onPositiveButtonSelected, the title and message text views are assigned, and the
 * view with id z7 is wired to onNegativeButtonSelected without a field. unbind nulls the three
 * fragment fields, then removes both listeners using the views kept here.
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

public class NoNetworkDialogFragment_ViewBinding implements Unbinder {
  private NoNetworkDialogFragment target;

  private View positiveButtonView;

  private View negativeButtonView;

  @UiThread
  public NoNetworkDialogFragment_ViewBinding(final NoNetworkDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.G8, "field 'positiveBtn' and method 'onPositiveButtonSelected'");
    // castView reuses the view already found for the click listener and checks that it is a
    // Button, so a single lookup serves both the field and the handler.
    target.positiveBtn = Utils.castView(view, R.id.G8, "field 'positiveBtn'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonSelected();
      }
    });
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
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
    NoNetworkDialogFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positiveBtn = null;
    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
