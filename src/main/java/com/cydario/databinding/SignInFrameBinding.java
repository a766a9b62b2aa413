/*
 * Wraps an inflated sign-in layout and keeps direct references to its child views, so callers do
 * not have to search the view tree again. Both inflate overloads inflate R.layout.R2 and pass the
 * result to bind. Bind looks up each child by id, checks the required ones, keeps the optional
 * ones as found, and builds the instance through the private constructor. A missing required view
 * stops binding with a NullPointerException that names its id.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboEditText;
import com.cydario.widgets.RoboTextView;

public final class SignInFrameBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind fills it with the same cast root object it also stores in
   * rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Nullable fields come from lookups with no null check, so each stays null when the layout has
   * no view with that id. Callers must test them before use.
   */
  @Nullable
  public final RoboEditText emailInput;

  @Nullable
  public final RoboEditText passwordInput;

  @Nullable
  public final RoboEditText thirdInput;

  @Nullable
  public final RoboEditText fourthInput;

  @NonNull
  public final RoboButton submitButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RoboTextView titleView;

  private SignInFrameBinding(@NonNull RelativeLayout rootView, @NonNull RoboTextView titleView,
      @NonNull FrameLayout frameContainer, @Nullable RoboEditText emailInput,
      @Nullable RoboEditText passwordInput, @NonNull RoboButton submitButton,
      @NonNull RelativeLayout rootLayout, @Nullable RoboEditText thirdInput,
      @Nullable RoboEditText fourthInput) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.frameContainer = frameContainer;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent can still supply layout params.
    // It is then added by hand only when asked, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.R2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id in id, then breaks out of this block on null. After
    // a break, id names exactly the view that was missing.
    missingId: {
      id = R.id.u4;
      RoboTextView titleView = (RoboTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.c6;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      // Optional views; each id is looked up once per field
      RoboEditText emailInput = (RoboEditText) rootView.findViewById(R.id.Fd);
      RoboEditText passwordInput = (RoboEditText) rootView.findViewById(R.id.g8);

      id = R.id.oa;
      RoboButton submitButton = (RoboButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root itself is cast, so bind throws ClassCastException unless the given view is a
      // RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      RoboEditText thirdInput = (RoboEditText) rootView.findViewById(R.id.Fd);
      RoboEditText fourthInput = (RoboEditText) rootView.findViewById(R.id.Fd);

      return new SignInFrameBinding(rootLayout, titleView, frameContainer, emailInput,
          passwordInput, submitButton, rootLayout, thirdInput, fourthInput);
    }
    // This is reached only through a break. For example, if u4 is found but c6 is not, id was set
    // to R.id.c6 just before the failed lookup, and the optional lookups never change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
