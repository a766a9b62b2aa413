/*
 * Assigns OptionsDialogFragment's optionsListView from the view with id X5 and nulls it again in
 * unbind, and since there are no click handlers, nothing else needs detaching.
 */
package com.cydario.ui.fragments.dialogs;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydario.R;

public class OptionsDialogFragment_ViewBinding implements Unbinder {
  private OptionsDialogFragment target;

  @UiThread
  public OptionsDialogFragment_ViewBinding(OptionsDialogFragment target, View source) {
    this.target = target;

    target.optionsListView = Utils.findRequiredViewAsType(source, R.id.X5, "field 'optionsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsDialogFragment target = this.target;
    // unbind may run only once, because the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsListView = null;
  }
}
