/*
 * Binds the challenge dialog's layout: bind looks up each child by id, in the order the fields are
 * declared, and either wraps all six with the root or throws naming the missing one.
 */
package com.cydario.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.utils_ui.DialogTopView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout dialog_game_challenge: the top bar with its close button, the challenged
 * player's avatar, name and rating, the time controls and the cancel button, all required.
 */
public final class DialogGameChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTopView close;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView controls;

  @NonNull
  public final MaterialButton cancel;

  /**
   * Private, so bind is the only way to get an instance and every field is set to a found view.
   */
  private DialogGameChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTopView close, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView rating, @NonNull TextView controls, @NonNull MaterialButton cancel) {
    this.rootView = rootView;
    this.close = close;
    this.avatar = avatar;
    this.name = name;
    this.rating = rating;
    this.controls = controls;
    this.cancel = cancel;
  }

  /**
   * Returns the view bind was given, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameChallengeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; falling
    // through to the return means all six views were found.
    missingId: {
      id = R.id.close;
      DialogTopView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.controls;
      TextView controls = rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogGameChallengeBinding((LinearLayout) rootView, close, avatar, name, rating, controls, cancel);
    }
    // Only the first missing view is reported, since the lookups stop there even if later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
