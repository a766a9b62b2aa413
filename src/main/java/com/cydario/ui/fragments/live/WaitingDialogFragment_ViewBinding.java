/*
 * Connects WaitingDialogFragment to its inflated layout. The constructor looks up the title text
 * view and the cancel button, stores the first in the fragment and routes the second's clicks to
 * onCancelSelected; unbind undoes both.
 */
package com.cydario.ui.fragments.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class WaitingDialogFragment_ViewBinding implements Unbinder {
  private WaitingDialogFragment target;

  private View cancelView;

  @UiThread
  public WaitingDialogFragment_ViewBinding(final WaitingDialogFragment target, View source) {
    this.target = target;

    View view;
    target.waitingTitleTxt = Utils.findRequiredViewAsType(source, R.id.waitingTitleTxt, "field 'waitingTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelSelected'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingDialogFragment target = this.target;
    // Unbinding twice is an error: target was cleared on the first call, so a second call fails
    // here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitingTitleTxt = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
