/*
 * Shows a confirm dialog with fixed title and message strings. The positive button closes it and
 * notifies the listener's onClaimWinSelected, while the negative button only closes it.
 * createInstance attaches the listener, onCreateView inflates the layout, and onStart fills the
 * two bound text views each time the fragment starts.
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

public class ClaimWinDialogFragment extends BaseDialogFragmentWithListener<ClaimWinDialogFragment.Listener> {

    public static final String TAG = "ClaimWinDialogFragment";

    public interface Listener {
        void onClaimWinSelected();
    }

    @BindView(R.id.r3)
    TextView dialogTitleTxt;
    @BindView(R.id.q3)
    TextView dialogMessageTxt;

    /**
     * Sets the listener at construction so the positive button has a callback to reach.
     */
    public static ClaimWinDialogFragment createInstance(@NonNull Listener listener) {
        ClaimWinDialogFragment fragment = new ClaimWinDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void init() {
        dialogTitleTxt.setText(getString(R.string.R2));
        dialogMessageTxt.setText(getString(R.string.x0));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.r0, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the view exists, since init writes straight into the bound text views.
        init();
    }

    @OnClick(R.id.G8)
    public void onPositiveButtonSelected() {
        // Closed before the callback so the dialog is already going away while the listener acts.
        dismiss();

        doSafelyWithListener(Listener::onClaimWinSelected);
    }

    @OnClick(R.id.z7)
    public void onNegativeButtonSelected() {
        // Cancel path: no listener method is called, so the caller hears nothing when the user
        // declines.
        dismiss();
    }
}
