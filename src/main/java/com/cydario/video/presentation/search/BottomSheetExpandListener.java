/*
 * Dialog show listener that moves the given bottom sheet behavior to the expanded state whenever
 * the dialog is shown. As a result, the sheet opens fully each time it appears.
 */
package com.cydario.video.presentation.search;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetExpandListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
