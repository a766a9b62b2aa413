/*
 * Binds the game header layout, a LinearLayout root holding two text views, and gives them typed
 * final fields. bind finds both by ID and throws NullPointerException naming the first missing
 * one; the inflate overloads build the tree and delegate to bind.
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
import com.cydario.widgets.RoboTextView;

public final class NewGameHeaderViewWithSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboTextView firstText;

  @NonNull
  public final RoboTextView secondText;

  private NewGameHeaderViewWithSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RoboTextView firstText, @NonNull RoboTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameHeaderViewWithSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id holding the ID just searched, which the throw below turns
    // into a resource name; with R.id.x4 present and R.id.Hc absent, R.id.Hc is named.
    missingId: {
      id = R.id.x4;
      RoboTextView firstText = (RoboTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView secondText = (RoboTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      return new NewGameHeaderViewWithSettingsBinding((LinearLayout) rootView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewGameHeaderViewWithSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameHeaderViewWithSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while false keeps the inflater from attaching; addView below
    // attaches only on request.
    View root = inflater.inflate(R.layout.d2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
