/*
 * Single-method callback interface whose onCancel is called to report a cancellation.
 */
package com.cydario.ui.fragments.live;

public interface LiveGamePendingDialogListener {

    void onCancel();
}
