/*
 * Connects a ChallengeCreatedDialogFragment to its inflated views. The constructor looks up the
 * title and message text views by id and routes clicks on the positive button to
 * onPositiveButtonSelected, keeping that button in a field. unbind may run once: it clears the
 * target's view fields and the click handler, so the views no longer point at the fragment.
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

public class ChallengeCreatedDialogFragment_ViewBinding implements Unbinder {
  private ChallengeCreatedDialogFragment target;

  private View view7f0a01f4;

  @UiThread
  public ChallengeCreatedDialogFragment_ViewBinding(final ChallengeCreatedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field or method if the id is absent or the view
    // has the wrong type.
    target.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
    target.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.G8, "method 'onPositiveButtonSelected'");
    view7f0a01f4 = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a double tap does not notify the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveButtonSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeCreatedDialogFragment target = this.target;
    // A second unbind fails here rather than touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTxt = null;
    target.dialogMessageTxt = null;

    view7f0a01f4.setOnClickListener(null);
    view7f0a01f4 = null;
  }
}
