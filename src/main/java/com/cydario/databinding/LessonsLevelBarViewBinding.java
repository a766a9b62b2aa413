/*
 * Wraps the level-bar layout, a LinearLayout root holding a text view and an action button, in
 * typed final fields. Either inflate overload builds the view tree and passes it to bind, which
 * resolves each required child by ID and throws if one is absent, so a returned binding never
 * holds null.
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

public final class LessonsLevelBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboButton actionButton;

  @NonNull
  public final LinearLayout levelBar;

  @NonNull
  public final RoboTextView levelText;

  private LessonsLevelBarViewBinding(@NonNull LinearLayout rootView, @NonNull RoboTextView levelText,
      @NonNull LinearLayout levelBar, @NonNull RoboButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.levelBar = levelBar;
    this.levelText = levelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsLevelBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the ID just searched, so the message
    // after the block names that view; if R.id.T8 resolves but R.id.Pc does not, R.id.Pc's
    // resource name is reported.
    missingId: {
      id = R.id.T8;
      RoboTextView levelText = (RoboTextView) rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      // The level bar is the root view itself, so it needs no lookup or null check.
      LinearLayout levelBar = (LinearLayout) rootView;

      id = R.id.Pc;
      RoboButton actionButton = (RoboButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new LessonsLevelBarViewBinding((LinearLayout) rootView, levelText, levelBar,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LessonsLevelBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonsLevelBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
