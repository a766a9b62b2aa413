/*
 * Shows a title-only dialog whose two buttons report an unlock-account choice or a dismissal to
 * its Listener. onStart relabels the positive button, sets the title and hides the message line.
 * Each button closes the dialog before calling back.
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

public class AccountLockedDialogFragment extends BaseDialogFragmentWithListener<AccountLockedDialogFragment.Listener> {


    public static final String TAG = "AccountLockedDialogFragment";
    @BindView(R.id.G8)
    TextView positiveBtn;
    @BindView(R.id.r3)
    TextView dialogTitleTxt;
    @BindView(R.id.q3)
    TextView dialogMessageTxt;


    /**
     * Only the listener is configured. This dialog takes no arguments, so all of its text comes
     * from resources in init.
     */
    public static AccountLockedDialogFragment createInstance(@NonNull Listener listener) {
        AccountLockedDialogFragment fragment = new AccountLockedDialogFragment();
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
     * Uses the same layout as the offer-draw and challenge dialogs but hides the message view with
     * GONE, so that view also takes no space. This runs again on each onStart.
     */
    private void init() {
        positiveBtn.setText(R.string.dl);
        dialogTitleTxt.setText(getString(R.string.nn));
        dialogMessageTxt.setVisibility(View.GONE);
    }

    /**
     * The negative button has no bound field, only this handler. Like the positive button, it
     * dismisses the dialog before calling the listener.
     */
    @OnClick(R.id.z7)
    public void onNegativeButtonSelected() {
        dismiss();
        doSafelyWithListener(AccountLockedDialogFragment.Listener::onUnlockAccountDismissed);
    }

    @OnClick(R.id.G8)
    public void onPositiveButtonSelected() {
        dismiss();
        doSafelyWithListener(AccountLockedDialogFragment.Listener::onUnlockAccountSelected);
    }

    //Listener Interface
    public interface Listener {

        void onUnlockAccountSelected();

        void onUnlockAccountDismissed();

    }

}
