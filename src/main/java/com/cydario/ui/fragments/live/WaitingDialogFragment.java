/*
 * Shows a dialog that tells the user it is waiting for a named opponent, with a cancel button that
 * closes the dialog and notifies a listener. newInstance puts the name in the arguments and
 * attaches the listener. onCreate reads the name back, and onStart writes it into the title view
 * bound from the inflated layout.
 */
package com.cydario.ui.fragments.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener;

import icepick.State;

public class WaitingDialogFragment extends BaseDialogFragmentWithListener<LiveGamePendingDialogListener> {

    public static final String TAG = "WaitingDialogFragment";

    /**
     * Argument key shared by newInstance and onCreate; the two must match for the name to be
     * found.
     */
    private static final String OPPONENT_NAME = "opponent name";

    /**
     * Also saved to and restored from instance state, but onCreate reassigns it from the arguments
     * each time it runs.
     */
    @State
    String opponentName;

    @NonNull
    public static WaitingDialogFragment newInstance(@NonNull LiveGamePendingDialogListener listener, @NonNull String opponentName) {
        WaitingDialogFragment waitingDialogFragment = new WaitingDialogFragment();
        Bundle args = new Bundle();
        args.putString(OPPONENT_NAME, opponentName);
        waitingDialogFragment.setArguments(args);
        waitingDialogFragment.setListener(listener);
        return waitingDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
        opponentName = getArguments().getString(OPPONENT_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.waiting_dialog_frame, container, false);
    }

    @BindView(R.id.waitingTitleTxt)
    TextView waitingTitleTxt;

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    private void init() {
        waitingTitleTxt.setText(getString(R.string.waiting_for_opponent, opponentName));
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelSelected() {
        // The dialog is dismissed before the listener's onCancel runs.
        dismiss();
        doSafelyWithListener((LiveGamePendingDialogListener::onCancel));
    }

}
