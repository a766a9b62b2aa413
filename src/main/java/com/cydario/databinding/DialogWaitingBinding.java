/*
 * Gives typed access to a waiting dialog layout with a LinearLayout root holding a cancel
 * RoboButton, a ProgressBar and a RoboTextView message. inflate creates the view tree and passes
 * it to bind. bind checks each child in that order and throws on the first one it cannot find,
 * naming that view's id.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class DialogWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboButton cancelButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoboTextView messageText;

  /**
   * Private; bind passes in only views it has found.
   */
  private DialogWaitingBinding(@NonNull LinearLayout rootView, @NonNull RoboButton cancelButton,
      @NonNull ProgressBar progressBar, @NonNull RoboTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params; added to parent only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Other dialogs in this package use the same id for their button. The lookup searches only
      // this rootView, so each layout resolves its own view.
      id = R.id.W1;
      RoboButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.L8;
      // Only the presence of the bar is checked; its mode and progress are whatever the layout
      // defines.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.be;
      RoboTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast fails if the root is not a LinearLayout.
      return new DialogWaitingBinding((LinearLayout) rootView, cancelButton, progressBar,
          messageText);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
