/*
 * Binds the incoming-challenge dialog: a DialogTopView header, the challenger's avatar, name and
 * rating, the time-controls text, and decline and accept buttons. bind resolves the seven views
 * under the root in field order. All must be present, and the first missing id is reported by name
 * in a NullPointerException. getRoot returns the LinearLayout the views were found in.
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
 * Binding for layout dialog_incoming_challenge: the top bar with the title and close button, the
 * challenger's avatar, name and rating, the time controls, and the decline and accept buttons, all
 * required.
 */
public final class IncomingChallengeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTopView header;

  @NonNull
  public final ImageView avatar;

  /**
   * name, rating and timeControls are all plain TextViews, so nothing in the types keeps one from
   * being bound to another's id; only the layout ids keep them apart.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView timeControls;

  @NonNull
  public final MaterialButton decline;

  @NonNull
  public final MaterialButton accept;

  private IncomingChallengeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTopView header, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView rating, @NonNull TextView timeControls, @NonNull MaterialButton decline, @NonNull MaterialButton accept) {
    this.rootView = rootView;
    this.header = header;
    this.avatar = avatar;
    this.name = name;
    this.rating = rating;
    this.timeControls = timeControls;
    this.decline = decline;
    this.accept = accept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingChallengeDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // Seven lookups run in sequence; e.g. if rating is missing, timeControls, decline and accept
    // are never looked up and the message names rating.
    missingId: {
      id = R.id.header;
      DialogTopView header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.timeControls;
      TextView timeControls = rootView.findViewById(id);
      if (timeControls == null) {
        break missingId;
      }

      id = R.id.decline;
      MaterialButton decline = rootView.findViewById(id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.accept;
      MaterialButton accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets every field
      // carry @NonNull.
      return new IncomingChallengeDialogBinding((LinearLayout) rootView, header, avatar, name, rating, timeControls, decline, accept);
    }
    // id is definitely assigned here because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
