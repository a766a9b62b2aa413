/*
 * Shows the tactic-limit dialog with cancel and upgrade buttons and reports the user's choice to
 * the listener set in createInstance. Cancelling the dialog, whether by its cancel button or any
 * other way, reports onCancelClicked. The upgrade button reports onUpgradeSelected, and both
 * buttons dismiss before notifying. onViewCreated checks the three views it needs and fails at
 * once, naming the missing view's resource.
 */
package com.cydario.ui.fragments.puzzles;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import c5.b_2;

import com.cydario.R;
import com.cydario.bots.databinding.DialogTacticLimitReachedBinding;
import com.cydario.ui.fragments.dialogs.BaseDialogFragmentWithListener;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public class TacticLimitReachedDialogFragment extends BaseDialogFragmentWithListener<TacticLimitReachedDialogFragment.Listener> {

  public interface Listener {

        void onCancelClicked();

        void onUpgradeSelected();
  }

  public static final String TAG = "TacticLimitReachedDialogFragment";

  public static TacticLimitReachedDialogFragment createInstance(Listener listener) {
    final TacticLimitReachedDialogFragment fragment = new TacticLimitReachedDialogFragment();
    fragment.setListener(listener);
    return fragment;
  }

  /**
   * Fires when the dialog is cancelled rather than closed through a button. The button handlers
   * use dismiss(), which does not pass through onCancel, so each path reports only once.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);

    doSafelyWithListener(Listener::onCancelClicked);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_tactic_limit_reached, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Bind the required views; id tracks the one that is missing for the error message
    int id = R.id.cancelBtn;
    RoboButton cancelBtn = (RoboButton) b_2.f(R.id.cancelBtn, view);
    if (cancelBtn != null) {
      id = R.id.titleTxt;
      // The title view is only checked for presence; it is not kept or passed to the binding.
      if ((RoboTextView) b_2.f(R.id.titleTxt, view) != null) {
        id = R.id.upgradeBtn;
        RoboButton upgradeBtn = (RoboButton) b_2.f(R.id.upgradeBtn, view);
        if (upgradeBtn != null) {
          // The cast requires the inflated root to be a LinearLayout; otherwise a
          // ClassCastException is thrown here instead of the missing-view message.
          DialogTacticLimitReachedBinding binding =
              new DialogTacticLimitReachedBinding((LinearLayout) view, cancelBtn, upgradeBtn, 2);

          ((RoboButton) binding.cancelBtn).setOnClickListener(this::onCancelButtonClick);
          ((RoboButton) binding.upgradeBtn).setOnClickListener(this::onUpgradeButtonClick);
          // Returning here skips the throw below, which is reached only when one of the three
          // lookups returned null.
          return;
        }
      }
    }
    // For example, if cancelBtn and titleTxt are found but upgradeBtn is not, id ends as
    // R.id.upgradeBtn and the exception names that resource.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  private void onUpgradeButtonClick(View view) {
    handleUpgradeButtonClick(view);
  }

  private void onCancelButtonClick(View view) {
    handleCancelButtonClick(view);
  }

  /**
   * Dismisses before notifying, so the listener runs after the close request; the same
   * onCancelClicked is also sent from onCancel.
   */
  private void handleCancelButtonClick(View view) {
    dismiss();

    doSafelyWithListener(Listener::onCancelClicked);
  }

  /**
   * Mirrors the cancel handler but reports onUpgradeSelected, again only after dismiss().
   */
  private void handleUpgradeButtonClick(View view)  {
    dismiss();

    doSafelyWithListener(Listener::onUpgradeSelected);
  }
}
