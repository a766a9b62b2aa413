/*
 * Binds TacticLimitReachedDialogFragment's cancel and upgrade buttons to onCancelSelected and
 * onUpgradeSelected. No views are stored in the fragment, so unbind only detaches the two click
 * listeners and drops its own references.
 */
package com.cydario.ui.fragments.puzzles;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class TacticLimitReachedDialogFragment_ViewBinding implements Unbinder {
  private TacticLimitReachedDialogFragment target;

  private View cancelView;

  private View upgradeView;

  @UiThread
  public TacticLimitReachedDialogFragment_ViewBinding(
      final TacticLimitReachedDialogFragment target, View source) {
    this.target = target;

    // One local is reused for both lookups; each button is also kept in its own field so unbind
    // can remove its listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCancelSelected'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgradeBtn, "method 'onUpgradeSelected'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding as cleared, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
