/*
 * Gives typed access to a searching dialog layout with a LinearLayout root holding a RoboButton, a
 * GifImageView and a RoboTextView. inflate creates the view tree and calls bind. bind fetches each
 * child by id in the order button, animation, text, and throws a NullPointerException naming the
 * first id that is absent.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogSearchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboButton button;

  @NonNull
  public final GifImageView searchAnimation;

  @NonNull
  public final RoboTextView messageText;

  /**
   * Only bind calls this, after it has confirmed that each view is non-null.
   */
  private DialogSearchingBinding(@NonNull LinearLayout rootView, @NonNull RoboButton button,
      @NonNull GifImageView searchAnimation, @NonNull RoboTextView messageText) {
    this.rootView = rootView;
    this.button = button;
    this.searchAnimation = searchAnimation;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Entry point for callers with no parent view; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent when one is given, but it is added to parent only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the error message tied to the lookup that failed. If
      // the animation is missing, for example, the message names its id and not the button's.
      id = R.id.W1;
      RoboButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.S9;
      // The view comes from the pl.droidsonroids.gif library. bind checks only that it exists, not
      // what it displays.
      GifImageView searchAnimation = rootView.findViewById(id);
      if (searchAnimation == null) {
        break missingId;
      }

      id = R.id.Cc;
      RoboTextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type that getRoot returns.
      return new DialogSearchingBinding((LinearLayout) rootView, button, searchAnimation,
          messageText);
    }
    // Reached only through a break, so id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
