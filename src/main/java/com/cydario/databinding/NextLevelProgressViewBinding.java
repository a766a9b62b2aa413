/*
 * Holds typed references to the five child views of layout f2 under a RelativeLayout root. inflate
 * builds the view tree and passes it to bind, which finds each child by ID and only then
 * constructs the binding, so a returned instance has every field filled. A missing child stops the
 * lookups at once with an exception naming its ID.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.MyProgressBar;
import com.cydario.widgets.RoboTextView;

public final class NextLevelProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoboTextView levelText;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final MyProgressBar progressBar;

  @NonNull
  public final RoboTextView xpText;

  @NonNull
  public final RoboTextView percentText;

  private NextLevelProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoboTextView levelText, @NonNull ImageView levelIcon,
      @NonNull MyProgressBar progressBar, @NonNull RoboTextView xpText,
      @NonNull RoboTextView percentText) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.levelIcon = levelIcon;
    this.progressBar = progressBar;
    this.xpText = xpText;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextLevelProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextLevelProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root while a non-null
    // parent still supplies its layout params; attaching is then done by hand, and attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.f2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextLevelProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID not found: for
    // example R.id.I5 when the view at G5 exists but I5 does not, even if later IDs are also
    // absent.
    missingId: {
      id = R.id.G5;
      RoboTextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.I5;
      RoboTextView xpText = rootView.findViewById(id);
      if (xpText == null) {
        break missingId;
      }

      id = R.id.L8;
      MyProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Xa;
      ImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.cb;
      RoboTextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      return new NextLevelProgressViewBinding((RelativeLayout) rootView, levelText, levelIcon,
          progressBar, xpText, percentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
