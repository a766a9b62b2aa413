/*
 * Binds one row of the multiple-challenges list: the challenger's avatar, name, rating and time
 * controls, plus an accept button. inflate creates the row from multiple_challenges_item and
 * passes it straight to bind. bind finds the five views under the root and throws naming the first
 * missing id, and the binding keeps the LinearLayout root for getRoot.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout multiple_challenges_item: the challenger's avatar, name, rating and time
 * controls, and the accept button, all required.
 */
public final class MultipleChallengesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView timeControls;

  /**
   * The row's only button; unlike the single incoming-challenge dialog, a row has no decline
   * button.
   */
  @NonNull
  public final MaterialButton accept;

  private MultipleChallengesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull TextView rating, @NonNull TextView timeControls,
      @NonNull MaterialButton accept) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.rating = rating;
    this.timeControls = timeControls;
    this.accept = accept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params; the row is not attached, which RecyclerView does itself.
   */
  @NonNull
  public static MultipleChallengesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null, in which case the layout params of the XML root are not applied; bind
    // runs on the fresh row at once, so a layout missing any id fails right at inflation.
    return bind(inflater.inflate(R.layout.multiple_challenges_item, parent, false));
  }

  @NonNull
  public static MultipleChallengesItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // Lookups follow field order avatar, name, rating, timeControls, accept; the first null fixes
    // the id that is reported.
    missingId: {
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

      id = R.id.accept;
      MaterialButton accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      return new MultipleChallengesItemBinding((LinearLayout) rootView, avatar, name, rating,
          timeControls, accept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
