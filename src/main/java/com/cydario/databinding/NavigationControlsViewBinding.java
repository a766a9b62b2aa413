/*
 * Binds the navigation-controls layout, whose root is a RadioGroup holding five radio buttons kept
 * in final fields. bind finds the buttons one by one, throwing NullPointerException with the
 * resource name of the first one not found, and the inflate overloads build the tree and delegate
 * to it. The group field and getRoot refer to the same RadioGroup.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboRadioButton;

public final class NavigationControlsViewBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RoboRadioButton firstButton;

  @NonNull
  public final RoboRadioButton secondButton;

  @NonNull
  public final RoboRadioButton thirdButton;

  @NonNull
  public final RoboRadioButton fourthButton;

  @NonNull
  public final RoboRadioButton fifthButton;

  private NavigationControlsViewBinding(@NonNull RadioGroup rootView,
      @NonNull RoboRadioButton firstButton, @NonNull RoboRadioButton secondButton,
      @NonNull RadioGroup group, @NonNull RoboRadioButton thirdButton,
      @NonNull RoboRadioButton fourthButton, @NonNull RoboRadioButton fifthButton) {
    this.rootView = rootView;
    this.group = group;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationControlsViewBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup writes its ID to id first, so a failure at R.id.da, say, leaves id
    // equal to R.id.da and the message names the fourth button.
    missingId: {
      id = R.id.T4;
      RoboRadioButton firstButton = (RoboRadioButton) rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.E5;
      RoboRadioButton secondButton = (RoboRadioButton) rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      // The group is the root RadioGroup itself; the cast fails with ClassCastException if the
      // bound root is some other view type.
      RadioGroup group = (RadioGroup) rootView;

      id = R.id.R8;
      RoboRadioButton thirdButton = (RoboRadioButton) rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.da;
      RoboRadioButton fourthButton = (RoboRadioButton) rootView.findViewById(id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.Vd;
      RoboRadioButton fifthButton = (RoboRadioButton) rootView.findViewById(id);
      if (fifthButton == null) {
        break missingId;
      }

      // Parameter order differs from field order, so the constructor assigns by name; the group is
      // passed third, between the second and third buttons.
      return new NavigationControlsViewBinding((RadioGroup) rootView, firstButton, secondButton,
          group, thirdButton, fourthButton, fifthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavigationControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, leaving attachment to the explicit
    // addView.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
