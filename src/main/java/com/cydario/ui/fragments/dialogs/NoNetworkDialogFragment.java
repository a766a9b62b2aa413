/*
 * Shows a fixed warning that the network is unavailable, with a dismiss button and a settings
 * button; the settings button dismisses and then tells the optional listener to open network
 * settings. onViewCreated looks up the four views of dialog_basic_two_buttons by id and assembles
 * the binding by hand. If a view is missing, it throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.cydario.ui.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewLookup;

import com.cydario.R;
import com.cydario.databinding.NoNetworkDialogBinding;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public class NoNetworkDialogFragment extends BaseDialogFragmentWithListener<NoNetworkDialogFragment.Listener> {

    public static final String TAG = "NoNetworkDialogFragment";

    /**
     * The listener is held only in memory, not in the arguments, so a fragment recreated by the
     * system has no listener until setListener is called again; with null, the settings button
     * just dismisses.
     */
    public static NoNetworkDialogFragment createInstance(@Nullable Listener listener) {
        NoNetworkDialogFragment fragment = new NoNetworkDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    private void dismissDialog(View view) {
        dismiss();
    }

    private void goToNetworkSettings(View view) {
        dismiss();
        // Dismissal comes first; doSafelyWithListener then skips the call if the listener has been
        // collected.
        doSafelyWithListener(Listener::onGoToNetworkSettings);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_basic_two_buttons, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // id of the view currently looked up, reported if it is missing
        int missingId = R.id.dialogMessageTxt;
        RoboTextView messageView = (RoboTextView) ViewLookup.findChildViewById(R.id.dialogMessageTxt, view);
        if (messageView != null) {
            // Example: the message view is found and the title view is absent, so the nested
            // checks fall through with missingId still R.id.dialogTitleTxt, and the exception
            // names that resource.
            missingId = R.id.dialogTitleTxt;
            RoboTextView titleView = (RoboTextView) ViewLookup.findChildViewById(R.id.dialogTitleTxt, view);
            if (titleView != null) {
                missingId = R.id.negativeBtn;
                RoboButton negativeBtn = (RoboButton) ViewLookup.findChildViewById(R.id.negativeBtn, view);
                if (negativeBtn != null) {
                    missingId = R.id.positiveBtn;
                    RoboButton positiveBtn = (RoboButton) ViewLookup.findChildViewById(R.id.positiveBtn, view);
                    if (positiveBtn != null) {
                        // The root view must be a LinearLayout or this cast fails.
                        NoNetworkDialogBinding binding = new NoNetworkDialogBinding(
                                (LinearLayout) view, messageView, titleView, negativeBtn, positiveBtn, 0);
                        RoboButton buttonPositive = (RoboButton) binding.positiveBtn;
                        buttonPositive.setText(R.string.settings);
                        ((RoboTextView) binding.dialogTitleTxt).setText(R.string.warning);
                        ((RoboTextView) binding.dialogMessageTxt).setText(R.string.no_network);

                        View.OnClickListener onClick0 = this::dismissDialog;
                        ((RoboButton) binding.negativeBtn).setOnClickListener(onClick0);

                        View.OnClickListener onClick1 = this::goToNetworkSettings;
                        buttonPositive.setOnClickListener(onClick1);
                        // Returning here skips the throw below, which is reached only when a
                        // lookup returned null.
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface Listener {

        void onGoToNetworkSettings();
    }
}
