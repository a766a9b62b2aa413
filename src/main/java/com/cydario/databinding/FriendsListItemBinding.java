/*
 * Gives typed access to a friends list row with a LinearLayout root holding an included avatar
 * block and a RoboTextView name. The avatar block is wrapped in its own AvatarViewBinding. inflate
 * builds the row and calls bind, which resolves the avatar and then the name, and throws on the
 * first missing id.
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

public final class FriendsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarViewBinding avatar;

  @NonNull
  public final RoboTextView nameText;

  /**
   * Called only from bind, after both views have been found.
   */
  private FriendsListItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarViewBinding avatar,
      @NonNull RoboTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params; added to parent only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.P0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.f1;
      // This is fetched as a plain View because the avatar is an included layout; its binding is
      // built on the next line.
      View avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }
      // The nested bind runs before the name is checked. If the name view is then missing, the
      // avatar binding is discarded and the error names the name's id.
      AvatarViewBinding binding_avatar = AvatarViewBinding.bind(avatar);

      id = R.id.C8;
      RoboTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new FriendsListItemBinding((LinearLayout) rootView, binding_avatar, nameText);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
