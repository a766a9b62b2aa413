/*
 * Shows a one-button error dialog. A factory stores the message and an optional title in the
 * arguments, and onCreate reads them back and turns off cancelation. onViewCreated fills in the
 * title, falling back to R.string.error, and the message, then wires the button to dismiss.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.databinding.DialogBasicOneButtonBinding;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public class ErrorDialogFragment extends BaseDialogFragment {

    public static final String TAG = "ErrorDialogFragment";
    private static final String ERROR_MESSAGE = "error message";
    private static final String ERROR_TITLE = "error title";

    private String errorMessage;
    private String errorTitle;

    public static ErrorDialogFragment createInstance(String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ERROR_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public static ErrorDialogFragment createInstance(String title, String message) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ERROR_MESSAGE, message);
        args.putString(ERROR_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    private void dismissDialog(View view) {
        // Its signature matches View.OnClickListener, so it can serve as a method reference for
        // the confirm button.
        dismiss();
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_basic_one_button, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DialogBasicOneButtonBinding binding = DialogBasicOneButtonBinding.bind(view);
        // Example: createInstance("Timeout") leaves errorTitle as "", so the title shown is
        // R.string.error; createInstance("Sync", "Timeout") shows "Sync".
        String title = getString(R.string.error);
        if (errorTitle != null && !errorTitle.isEmpty()) {
            title = errorTitle;
        }
        ((RoboTextView) binding.titleText).setText(title);
        ((RoboTextView) binding.messageText).setText(errorMessage);

        View.OnClickListener onClick = this::dismissDialog;
        ((RoboButton) binding.confirmButton).setOnClickListener(onClick);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set after super, which sets it true, so back presses and outside taps don't
        // close the dialog.
        setCancelable(false);

        Bundle extras = getArguments();
        if (extras != null) {
            // A missing key and a key stored with null both read as "", so the title check only
            // has to handle empty; without arguments both fields stay null.
            errorMessage = extras.getString(ERROR_MESSAGE, "");
            errorTitle = extras.getString(ERROR_TITLE, "");
        }
    }
}
