/*
 * Shows a challenge prompt with a fixed title and a caller-supplied message, and reports accept or
 * decline to its Listener. createInstance puts the message in the arguments, onCreate copies it
 * into challengeMessage, and onStart writes the title and message into the bound views. Each
 * button dismisses the dialog before calling back.
 */
package com.cydario.ui.fragments.dialogs;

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

import icepick.State;

public class ChallengeDialogFragment extends BaseDialogFragmentWithListener<ChallengeDialogFragment.Listener> {

    private static final String CHALLENGE_MESSAGE = "challenge message";

    @BindView(R.id.r3)
    TextView dialogTitleTxt;

    @BindView(R.id.q3)
    TextView dialogMessageTxt;


    @State
    String challengeMessage;


    public static final String TAG = "ChallengeDialogFragment";

    public static ChallengeDialogFragment createInstance(@NonNull Listener listener, @NonNull String challengeMessage) {
        ChallengeDialogFragment fragment = new ChallengeDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(CHALLENGE_MESSAGE, challengeMessage);
        fragment.setArguments(bundle);

        fragment.setListener(listener);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including when the fragment is recreated. getArguments() must be
        // non-null, which holds when the fragment comes from createInstance, and a missing key
        // yields an empty message.
        challengeMessage = getArguments().getString(CHALLENGE_MESSAGE, "");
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

    @OnClick(R.id.z7)
    public void onNegativeButtonSelected() {
        dismiss();
        doSafelyWithListener(Listener::onChallengeDeclined);
    }

    @OnClick(R.id.G8)
    public void onPositiveButtonSelected() {
        dismiss();
        doSafelyWithListener(Listener::onChallengeAccepted);
    }

    /**
     * The title comes from a fixed resource, while the message is shown exactly as the caller
     * passed it.
     */
    private void init() {
        dialogTitleTxt.setText(R.string.Tm);
        dialogMessageTxt.setText(challengeMessage);
    }

    //Listener Interface
    public interface Listener {

        void onChallengeAccepted();

        void onChallengeDeclined();

    }
}
