/*
 * Shows a confirmation dialog for leaving a game, with the title taken from string wa and the
 * message view hidden, so only the title and two buttons remain. The positive button closes the
 * dialog and then reports onExitGameSelected to the listener given at creation, while the negative
 * button only closes it.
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

public class ExitGameDialogFragment extends BaseDialogFragmentWithListener<ExitGameDialogFragment.Listener> {

  public static final String TAG = "ExitGameDialogFragment";

  public static ExitGameDialogFragment createInstance(@NonNull Listener listener) {
    ExitGameDialogFragment instance = new ExitGameDialogFragment();
    instance.setListener(listener);
    return instance;
  }

  @BindView(R.id.r3)
  TextView dialogTitleTxt;
  @BindView(R.id.q3)
  TextView dialogMessageTxt;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.r0, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // init runs on every start, so the title and the hidden message are reapplied each time the
    // dialog becomes visible.
    init();
  }

  @OnClick(R.id.G8)
  public void onPositiveButtonSelected() {
    dismiss();
    doSafelyWithListener(Listener::onExitGameSelected);
  }

  @OnClick(R.id.z7)
  public void onNegativeButtonSelected() {
    dismiss();
  }

  private void init() {
    dialogTitleTxt.setText(R.string.wa);
    dialogMessageTxt.setVisibility(View.GONE);
  }

  public interface Listener {

    void onExitGameSelected();
  }
}
