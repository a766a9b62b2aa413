/*
 * Shows a non-cancelable dialog reporting a failed live connection, with a fixed title from string
 * a5 and a message supplied by the caller. createInstance stores the message in the arguments
 * Bundle, onCreate copies it into the @State field, and onStart writes it into the message view.
 * The dialog can close only through the positive button, which dismisses it and then notifies
 * onLiveConnectionFailed.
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

public class LiveConnectionFailedDialogFragment extends BaseDialogFragmentWithListener<LiveConnectionFailedDialogFragment.Listener> {

  /**
   * This key is used only for the arguments Bundle, while the saved-state copy of the message is
   * stored under the field name.
   */
  private static final String LIVE_CONNECTION_FAILURE_MESSAGE = "live connection failure message";

  public static final String TAG = "LiveConnectionFailedDialogFragment";

  public static LiveConnectionFailedDialogFragment createInstance(@NonNull Listener listener, @NonNull String liveConnectionFailureMessage) {
    LiveConnectionFailedDialogFragment instance = new LiveConnectionFailedDialogFragment();
    Bundle args = new Bundle();
    args.putString(LIVE_CONNECTION_FAILURE_MESSAGE, liveConnectionFailureMessage);
    instance.setArguments(args);
    instance.setListener(listener);
    return instance;
  }

  @BindView(R.id.r3)
  TextView dialogTitleTxt;
  @BindView(R.id.q3)
  TextView dialogMessageTxt;
  @State
  String liveConnectionFailureMessage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, back presses and outside touches would close the dialog without the listener
    // being told.
    setCancelable(false);
    // Falls back to an empty message when the key is missing.
    liveConnectionFailureMessage = getArguments().getString(LIVE_CONNECTION_FAILURE_MESSAGE, "");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.q0, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    init();
  }

  @OnClick(R.id.G8)
  public void onPositiveButtonSelected() {
    dismiss();
    doSafelyWithListener(Listener::onLiveConnectionFailed);
  }

  private void init() {
    dialogTitleTxt.setText(R.string.a5);
    dialogMessageTxt.setText(liveConnectionFailureMessage);
  }

  public interface Listener {

    void onLiveConnectionFailed();
  }
}
