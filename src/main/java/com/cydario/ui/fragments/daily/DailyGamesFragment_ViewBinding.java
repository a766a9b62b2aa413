/*
 * Connects three views in an inflated layout to DailyGamesFragment's fields at construction, and
 * clears those references again in unbind. findRequiredViewAsType looks up each id and casts the
 * view to the given class; the quoted field text is used in its failure message if a view is
 * missing or has the wrong type.
 */
package com.cydario.ui.fragments.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydario.R;
import com.cydario.ui.views.HeaderFooterGridView;

public class DailyGamesFragment_ViewBinding implements Unbinder {
  private DailyGamesFragment target;

  @UiThread
  public DailyGamesFragment_ViewBinding(DailyGamesFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.E4, "field 'gridView'", HeaderFooterGridView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.Dd, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.Ed, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGamesFragment target = this.target;
    // Unbinding works only once. The first call nulls target, so any later call throws here
    // instead of touching a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.userAvatar = null;
    target.userName = null;
  }
}
