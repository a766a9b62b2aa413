/*
 * Gives typed access to a dialog layout with a LinearLayout root holding two RoboButton fields and
 * one RoboTextView. inflate creates the tree and passes its root to bind. bind looks up the
 * primary button, then the message, then the secondary button, and throws on the first one it
 * cannot find.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class DialogTacticLimitReachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboButton primaryButton;

  @NonNull
  public final RoboTextView messageText;

  @NonNull
  public final RoboButton secondaryButton;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private DialogTacticLimitReachedBinding(@NonNull LinearLayout rootView,
      @NonNull RoboButton primaryButton, @NonNull RoboTextView messageText,
      @NonNull RoboButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTacticLimitReachedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTacticLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is attached only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTacticLimitReachedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The searching and waiting dialogs use this same id for their button. findViewById searches
      // only rootView's subtree, so the shared id does not clash.
      id = R.id.W1;
      RoboButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      // If this lookup fails, id already holds this id, so the message names the message view and
      // not the button found before it.
      id = R.id.Hc;
      RoboTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.vd;
      RoboButton secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails unless the root is a
      // LinearLayout.
      return new DialogTacticLimitReachedBinding((LinearLayout) rootView, primaryButton,
          messageText, secondaryButton);
    }
    // Reached only through a break; id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
