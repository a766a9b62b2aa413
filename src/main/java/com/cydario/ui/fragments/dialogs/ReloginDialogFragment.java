/*
 * Shows a dialog asking the user to log in again, reusing layout q0 and title string a5, with the
 * message taken from string Hg. Its single positive button closes the dialog and then calls
 * onReloginSelected on the listener passed to createInstance.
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

public class ReloginDialogFragment extends BaseDialogFragmentWithListener<ReloginDialogFragment.Listener> {

  public static final String TAG = "ReloginDialogFragment";

  public static ReloginDialogFragment createInstance(@NonNull Listener listener) {
    ReloginDialogFragment instance = new ReloginDialogFragment();
    instance.setListener(listener);
    return instance;
  }

  @BindView(R.id.r3)
  TextView dialogTitleTxt;
  @BindView(R.id.q3)
  TextView dialogMessageTxt;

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
    doSafelyWithListener(Listener::onReloginSelected);
  }

  private void init() {
    // The text is set on each onStart, so it is refreshed whenever the dialog is shown again.
    dialogTitleTxt.setText(getString(R.string.a5));
    dialogMessageTxt.setText(getString(R.string.Hg));
  }

  public interface Listener {

    void onReloginSelected();
  }
}
