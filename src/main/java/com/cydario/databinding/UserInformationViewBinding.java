/*
 * Binds the user-information layout R.layout.u3 to typed references for its image and name text.
 * Inflate inflates the layout and calls bind. Bind requires both children and a LinearLayout root,
 * and throws a NullPointerException naming the first missing id.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class UserInformationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RoboTextView nameView;

  private UserInformationViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
      @NonNull RoboTextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params. The root is added to parent by
    // hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.u3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInformationViewBinding bind(@NonNull View rootView) {
    int id;
    // Dd is checked before Ed, so when both are absent the exception names Dd.
    missingId: {
      id = R.id.Dd;
      ImageView avatarView = (ImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.Ed;
      RoboTextView nameView = (RoboTextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though both
      // children were found.
      return new UserInformationViewBinding((LinearLayout) rootView, avatarView, nameView);
    }
    // Converts the id left by the failed check into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
