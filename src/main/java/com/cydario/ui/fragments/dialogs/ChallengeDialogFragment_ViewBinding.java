/*
 * Binds a ChallengeDialogFragment to its inflated view. The title and message text views are
 * looked up and stored in the fragment, and the negative and positive buttons get listeners that
 * call the matching fragment handlers. unbind may run only once and clears those fields and both
 * listeners.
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

public class ChallengeDialogFragment_ViewBinding implements Unbinder {

    private ChallengeDialogFragment dialog;

    private View negativeBtnView;

    private View positiveBtnView;

    @UiThread
    public ChallengeDialogFragment_ViewBinding(final ChallengeDialogFragment dialog, View source) {
        this.dialog = dialog;
        // One local variable is reused for both buttons. Each lookup is copied into its own field
        // before the local is overwritten, which is what lets unbind reach both buttons later.
        View view;
        dialog.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'",
            TextView.class);
        dialog.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'",
            TextView.class);
        view = Utils.findRequiredView(source, R.id.z7,
            "method 'onNegativeButtonSelected'");
        this.negativeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                dialog.onNegativeButtonSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.G8,
            "method 'onPositiveButtonSelected'");
        this.positiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                dialog.onPositiveButtonSelected();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChallengeDialogFragment dialog = this.dialog;
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            dialog.dialogTitleTxt = null;
            dialog.dialogMessageTxt = null;
            // Detaching the listeners stops the buttons from calling into a fragment whose
            // bindings have been cleared.
            this.negativeBtnView.setOnClickListener(null);
            this.negativeBtnView = null;
            this.positiveBtnView.setOnClickListener(null);
            this.positiveBtnView = null;
        }
    }
}
