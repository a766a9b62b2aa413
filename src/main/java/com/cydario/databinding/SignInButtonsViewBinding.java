/*
 * Binds layout Q2, a LinearLayout root with two buttons under IDs oa and sa. inflate builds the
 * tree and passes it to bind, which finds oa and then sa, and returns a binding whose
 * buttonContainer and root refer to the same view.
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

public final class SignInButtonsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RoboButton registerButton;

  @NonNull
  public final RoboButton signInButton;

  /**
   * rootView and buttonContainer receive the same object from bind, so changes made through either
   * affect one view.
   */
  private SignInButtonsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull RoboButton registerButton,
      @NonNull RoboButton signInButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.registerButton = registerButton;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, the inflater returns the LinearLayout root itself; parent, if given,
    // only supplies layout params until addView below, which needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.Q2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInButtonsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // oa is looked up before sa, so when both are absent the message names oa.
      id = R.id.oa;
      RoboButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      // The root layout itself doubles as the button container.
      LinearLayout buttonContainer = (LinearLayout) rootView;

      // The cast above has already run, so a root of the wrong type fails with ClassCastException
      // before sa is looked up.
      id = R.id.sa;
      RoboButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      return new SignInButtonsViewBinding((LinearLayout) rootView, buttonContainer, registerButton,
          signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
