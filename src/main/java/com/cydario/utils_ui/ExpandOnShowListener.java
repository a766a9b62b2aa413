/*
 * Dialog show listener that sets its bottom sheet behavior to STATE_EXPANDED whenever the dialog
 * is shown, so the sheet opens fully expanded.
 */
package com.cydario.utils_ui;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandOnShowListener implements DialogInterface.OnShowListener {
  public final BottomSheetBehavior behavior;

  public ExpandOnShowListener(BottomSheetBehavior bottomSheetBehavior) {
    this.behavior = bottomSheetBehavior;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }
}
