/*
 * Binds ObsoleteVersionDialogFragment's title and message text views and sends taps on the view
 * with id G8 to onPositiveButtonSelected, and unbind clears those fields and the listener. The
 * tapped view has no field on the fragment, so positiveButtonView is the only reference unbind can
 * use to detach it.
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

public class ObsoleteVersionDialogFragment_ViewBinding implements Unbinder {
  private ObsoleteVersionDialogFragment target;

  private View positiveButtonView;

  @UiThread
  public ObsoleteVersionDialogFragment_ViewBinding(final ObsoleteVersionDialogFragment target,
      View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ObsoleteVersionDialogFragment target = this.target;
    // Guards against unbinding twice: target becomes null after the first call, so a second call
    // throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
