/*
 * Binds the move-comments layout: a LinearLayout root with a title and three further text views,
 * held in final fields. Inflating goes through bind, which looks the four text views up in a fixed
 * order and stops at the first one missing by throwing NullPointerException with that view's
 * resource name, so callers get either a complete binding or none.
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

public final class LessonsMoveCommentsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoboTextView firstText;

  @NonNull
  public final RoboTextView secondText;

  @NonNull
  public final RoboTextView thirdText;

  @NonNull
  public final RoboTextView titleText;

  private LessonsMoveCommentsViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoboTextView titleText, @NonNull LinearLayout container,
      @NonNull RoboTextView firstText, @NonNull RoboTextView secondText,
      @NonNull RoboTextView thirdText) {
    this.rootView = rootView;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsMoveCommentsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i3;
      RoboTextView titleText = (RoboTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Container aliases the root view rather than a child, so it is the same object getRoot
      // returns.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups after the title run only once it is found; with R.id.i3 present and R.id.A4
      // absent, the block exits here and the later IDs are never searched.
      id = R.id.A4;
      RoboTextView firstText = (RoboTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.D5;
      RoboTextView secondText = (RoboTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.F8;
      RoboTextView thirdText = (RoboTextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new LessonsMoveCommentsViewBinding((LinearLayout) rootView, titleText, container,
          firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LessonsMoveCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonsMoveCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached, so attaching happens at
    // most once, through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.e1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
