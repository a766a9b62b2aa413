/*
 * Shows a two-button dialog for offering a draw. onCreateView inflates the layout, and onStart
 * fills the title and message from string resources. Each button dismisses the dialog and then
 * passes the choice to the Listener given to createInstance.
 */
package com.cydario.ui.fragments.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener;

public class OfferDrawDialogFragment extends BaseDialogFragmentWithListener<OfferDrawDialogFragment.Listener> {

    @BindView(R.id.r3)
    TextView dialogTitleTxt;

    @BindView(R.id.q3)
    TextView dialogMessageTxt;

    public static final String TAG = "OfferDrawDialogFragment";

    /**
     * Dismissal comes before the callback, so the listener runs with the dialog already closing.
     */
    @OnClick(R.id.z7)
    public void onNegativeButtonSelected() {
        dismiss();
        doSafelyWithListener(OfferDrawDialogFragment.Listener::onOfferDrawCanceled);
    }

    @OnClick(R.id.G8)
    public void onOfferDrawSelected() {
        dismiss();
        doSafelyWithListener(OfferDrawDialogFragment.Listener::onOfferDrawSelected);
    }

    /**
     * The listener is only set on this instance. It is not placed in an arguments bundle, and this
     * dialog takes no arguments.
     */
    public static OfferDrawDialogFragment createInstance(@NonNull Listener listener) {
        OfferDrawDialogFragment fragment = new OfferDrawDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r0, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    /**
     * Runs on every onStart, so the text is reapplied each time the dialog starts. The bound views
     * must already be set by then.
     */
    private void init() {
        dialogTitleTxt.setText(R.string.Ge);
        dialogMessageTxt.setText(R.string.x0);
    }

    //Listener Interface
    public interface Listener {
        void onOfferDrawSelected();

        void onOfferDrawCanceled();
    }

}
