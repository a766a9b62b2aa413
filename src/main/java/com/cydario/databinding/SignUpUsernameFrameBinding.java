/*
 * Binds the username sign-up layout R.layout.U2 to typed references to its list, progress bar and
 * text view. Inflate inflates the layout and calls bind. Bind requires all three children and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.FListView;
import com.cydario.widgets.RoboTextView;

public final class SignUpUsernameFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FListView listView;

  @NonNull
  public final SwipeProgressBar progressBar;

  @NonNull
  public final RoboTextView textView;

  private SignUpUsernameFrameBinding(@NonNull FrameLayout rootView, @NonNull FListView listView,
      @NonNull SwipeProgressBar progressBar, @NonNull RoboTextView textView) {
    this.rootView = rootView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpUsernameFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpUsernameFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent, then attaches only when asked.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.U2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpUsernameFrameBinding bind(@NonNull View rootView) {
    int id;
    // Checks X5, vb and Hc in that order. If vb and Hc are both absent, vb is reported because the
    // code breaks out before Hc is tried.
    missingId: {
      id = R.id.X5;
      FListView listView = (FListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.vb;
      SwipeProgressBar progressBar = (SwipeProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView textView = (RoboTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SignUpUsernameFrameBinding((FrameLayout) rootView, listView, progressBar, textView);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
