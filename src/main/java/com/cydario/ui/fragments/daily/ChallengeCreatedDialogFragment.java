/*
 * Shows a one-button dialog whose title and message come from string resources, and reports the
 * positive button to a listener. createInstance attaches the listener through the base class,
 * onCreateView inflates the layout, and onStart fills the two bound text views. A positive click
 * closes the dialog and then hands onChallengeCreated to the base helper.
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

public class ChallengeCreatedDialogFragment extends BaseDialogFragmentWithListener<ChallengeCreatedDialogFragment.Listener> {

    public static final String TAG = "ChallengeCreatedDialogFragment";

    public interface Listener {
        void onChallengeCreated();
    }

    @BindView(R.id.r3)
    TextView dialogTitleTxt;
    @BindView(R.id.q3)
    TextView dialogMessageTxt;

    /**
     * Builds the dialog with its listener already set, so a later positive click has a callback to
     * reach.
     */
    public static ChallengeCreatedDialogFragment createInstance(@NonNull Listener listener) {
        ChallengeCreatedDialogFragment fragment = new ChallengeCreatedDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void init() {
        dialogTitleTxt.setText(getString(R.string.H1));
        dialogMessageTxt.setText(getString(R.string.in));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.q0, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Text is set here rather than in onCreateView, so it runs on every start and needs both
        // bound fields to be non-null by then.
        init();
    }

    @OnClick(R.id.G8)
    public void onPositiveButtonSelected() {
        // Dismissal is requested before the listener runs, so the callback sees the dialog already
        // closing.
        dismiss();

        doSafelyWithListener(Listener::onChallengeCreated);
    }
}
