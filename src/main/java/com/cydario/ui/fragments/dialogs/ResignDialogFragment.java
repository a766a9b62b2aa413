/*
 * Shows a confirmation dialog whose title is a name passed to createInstance and reports a
 * confirmed resignation to a Listener. onCreate copies the name from the arguments into the saved
 * title field, and onStart writes it into the bound title view and hides the message view. Either
 * button dismisses the dialog, and only the positive one notifies the listener.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;

import icepick.State;

/**
 * Dialog asking the player to confirm resigning the game.
 */
public class ResignDialogFragment extends BaseDialogFragmentWithListener<ResignDialogFragment.Listener> {

    public static final String TAG = "ResignDialogFragment";

    private static final String TITLE = "title";

    public interface Listener {

        /**
         * Called when the player confirms resignation.
         */
        void onResignSelected();
    }

    /**
     * The name goes through the arguments bundle rather than a field because fragment arguments
     * are kept when the framework recreates the fragment.
     */
    public static ResignDialogFragment createInstance(@NonNull Listener listener, @NonNull String senderName) {
        ResignDialogFragment dialogFragment = new ResignDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, senderName);
        dialogFragment.setArguments(args);
        dialogFragment.setListener(listener);
        return dialogFragment;
    }
    @State
    String title;

    @BindView(R.id.r3)
    TextView dialogTitleTxt;

    @BindView(R.id.q3)
    TextView dialogMessageTxt;

    /**
     * Needs the bound views, so it is called from onStart, after the view has been created.
     */
    private void init() {
        dialogTitleTxt.setText(title);
        dialogMessageTxt.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty title when no name was stored, but the arguments must already be
        // set, as createInstance does, or getArguments returns null here.
        this.title = getArguments().getString(TITLE, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r0, container, false);
    }

    @OnClick(R.id.z7)
    public void onNegativeButtonSelected() {
        dismiss();
    }

    @OnClick(R.id.G8)
    public void onPositiveButtonSelected() {
        dismiss();
        // The dialog is dismissed before the listener is told of the resignation.
        doSafelyWithListener(ResignDialogFragment.Listener::onResignSelected);
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }
}
