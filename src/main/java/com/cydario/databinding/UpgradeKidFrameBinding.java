/*
 * Binds the upgrade layout R.layout.r3 to its input field, action button, message text and content
 * layout. Inflate inflates it and calls bind. Bind checks four required children in a fixed order
 * and throws a NullPointerException naming the first missing id. The root must be a ScrollView,
 * and it is exposed both through getRoot and as the scrollView field.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboEditText;
import com.cydario.widgets.RoboTextView;

public final class UpgradeKidFrameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoboButton actionButton;

  @NonNull
  public final RoboEditText inputView;

  @NonNull
  public final RoboTextView messageView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the same object as rootView, so scrolling calls on either act on the one root view.
   */
  @NonNull
  public final ScrollView scrollView;

  private UpgradeKidFrameBinding(@NonNull ScrollView rootView, @NonNull RoboButton actionButton,
      @NonNull RoboEditText inputView, @NonNull RoboTextView messageView,
      @NonNull LinearLayout contentLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.inputView = inputView;
    this.messageView = messageView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeKidFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeKidFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.r3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeKidFrameBinding bind(@NonNull View rootView) {
    int id;
    // D6, ca, Hc and wd are checked in that order. id is set before each lookup so that a break
    // leaves it naming the missing view, for example Hc when D6 and ca are present.
    missingId: {
      id = R.id.D6;
      RoboEditText inputView = (RoboEditText) rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ca;
      RoboButton actionButton = (RoboButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView messageView = (RoboTextView) rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.wd;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ScrollView throws
      // ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new UpgradeKidFrameBinding((ScrollView) rootView, actionButton, inputView,
          messageView, contentLayout, scrollView);
    }
    // Reached only through a break. getResourceName turns the stored id into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
