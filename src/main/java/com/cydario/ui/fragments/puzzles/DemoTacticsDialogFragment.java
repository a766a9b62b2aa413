/*
 * Shows a one-button dialog reporting that the available tactics are completed. Pressing its
 * button closes the dialog and then informs the listener supplied to createInstance.
 */
package com.cydario.ui.fragments.puzzles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydario.R;
import com.cydario.databinding.DialogBasicOneButtonBinding;
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public class DemoTacticsDialogFragment extends BaseDialogFragmentWithListener<DemoTacticsDialogFragment.Listener> {

    public static final String TAG = "DemoTacticsDialogFragment";

    /**
     * The listener is attached at creation through setListener, before the caller shows the
     * dialog.
     */
    public static DemoTacticsDialogFragment createInstance(Listener listener) {
        DemoTacticsDialogFragment f = new DemoTacticsDialogFragment();
        f.setListener(listener);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_basic_one_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reuses the generic one-button layout: the title is replaced with the completion text and
        // the message view is hidden, so only the title and the confirm button remain visible.
        DialogBasicOneButtonBinding binding = DialogBasicOneButtonBinding.bind(view);
        ((RoboTextView) binding.titleText).setText(R.string.available_tactics_completed);
        ((RoboTextView) binding.messageText).setVisibility(View.GONE);
        ((RoboButton) binding.confirmButton).setOnClickListener(v -> handleDismissClick(v));
    }

    /**
     * Dismisses first and only then hands onDemoTacticsCompleted to doSafelyWithListener, so the
     * callback runs after the close request.
     */
    private void handleDismissClick(View v) {
        dismiss();
        doSafelyWithListener(Listener::onDemoTacticsCompleted);
    }

    public interface Listener {
        void onDemoTacticsCompleted();
    }
}
