package com.cydario.lessons.presentation.test;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Expands the sheet every time the dialog is shown, including repeated shows.
 */
public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetExpandListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
