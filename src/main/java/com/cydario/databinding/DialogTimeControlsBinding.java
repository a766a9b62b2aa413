/*
 * Gives typed access to a time-control dialog layout whose root is a ScrollView, holding three
 * RoboButton fields and a RoboTextView title. inflate builds the tree and calls bind. bind looks
 * up the children in order: first, second and third button, then title. It throws a
 * NullPointerException naming the first id it cannot find, and the later lookups do not run.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class DialogTimeControlsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoboButton firstButton;

  @NonNull
  public final RoboButton secondButton;

  @NonNull
  public final RoboButton thirdButton;

  @NonNull
  public final RoboTextView titleText;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private DialogTimeControlsBinding(@NonNull ScrollView rootView, @NonNull RoboButton firstButton,
      @NonNull RoboButton secondButton, @NonNull RoboButton thirdButton,
      @NonNull RoboTextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Declared as ScrollView rather than View, so callers can use scroll methods without a cast.
    // bind's cast guarantees this type.
    return rootView;
  }

  @NonNull
  public static DialogTimeControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeControlsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // id is set before each lookup so the error path can report the one that failed. If the
      // second button is absent, for example, the message names its id.
      id = R.id.f4;
      RoboButton firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.o4;
      RoboButton secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Ub;
      RoboButton thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      // The tactic-limit dialog uses this same id for its message text. The lookup is scoped to
      // rootView's subtree, so the two layouts do not interfere.
      id = R.id.Hc;
      RoboTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; a LinearLayout root here would
      // throw ClassCastException.
      return new DialogTimeControlsBinding((ScrollView) rootView, firstButton, secondButton,
          thirdButton, titleText);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
