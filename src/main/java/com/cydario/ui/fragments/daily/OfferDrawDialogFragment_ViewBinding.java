/*
 * Connects an OfferDrawDialogFragment to its inflated view. The constructor looks up the title and
 * message text views, stores them in the fragment, and then wires the negative and offer-draw
 * buttons to the fragment's click handlers. unbind reverses this once by clearing the fragment's
 * view fields and both click listeners.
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

public class OfferDrawDialogFragment_ViewBinding implements Unbinder {

    private OfferDrawDialogFragment dialog;

    private View negativeBtnView;

    private View offerDrawBtnView;

    @UiThread
    public OfferDrawDialogFragment_ViewBinding(OfferDrawDialogFragment dialog, View source) {
        this.dialog = dialog;
        // Each lookup throws if source lacks the id or the view has the wrong type, and the quoted
        // text names the field in that error.
        dialog.dialogTitleTxt = Utils.findRequiredViewAsType(source, R.id.r3, "field 'dialogTitleTxt'", TextView.class);
        dialog.dialogMessageTxt = Utils.findRequiredViewAsType(source, R.id.q3, "field 'dialogMessageTxt'", TextView.class);
        this.negativeBtnView = Utils.findRequiredView(source, R.id.z7,
            "method 'onNegativeButtonSelected'");
        // ButterKnife's debouncing listener routes the tap to doClick, which calls the fragment
        // handler that matches this button.
        this.negativeBtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                dialog.onNegativeButtonSelected();
            }
        });
        this.offerDrawBtnView = Utils.findRequiredView(source, R.id.G8,
            "method 'onOfferDrawSelected'");
        this.offerDrawBtnView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                dialog.onOfferDrawSelected();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OfferDrawDialogFragment dialog = this.dialog;
        // After the first unbind the reference is null, so a second call throws and each binding
        // can be cleared only once.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            dialog.dialogTitleTxt = null;
            dialog.dialogMessageTxt = null;
            this.negativeBtnView.setOnClickListener(null);
            this.negativeBtnView = null;
            this.offerDrawBtnView.setOnClickListener(null);
            this.offerDrawBtnView = null;
        }
    }
}
