package com.cydario.lessons.presentation.home;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Expands the sheet each time the dialog is shown, not only the first time.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetShowListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
