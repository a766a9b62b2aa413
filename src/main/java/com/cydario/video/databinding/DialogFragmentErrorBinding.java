/*
 * Binds the views of a layout rooted at a FrameLayout: a button, a HeaderArcLayout from the
 * utils_ui module, an image view and two text views. inflate creates the tree and passes its root
 * to bind. bind looks the five children up in a fixed order and builds the binding only if all are
 * found. Otherwise it throws NullPointerException with the first missing id's resource name.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.utils_ui.HeaderArcLayout;
import com.cydario.video.R;

public final class DialogFragmentErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final HeaderArcLayout header;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  private DialogFragmentErrorBinding(@NonNull FrameLayout rootView, @NonNull Button retryButton,
      @NonNull HeaderArcLayout header, @NonNull ImageView errorIcon,
      @NonNull TextView errorTitle, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.header = header;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is explicit below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are resolved through com.cydario.video.R, not through the com.cydario.utils_ui.R
      // that ErrorBinding uses.
      id = R.id.a;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.d;
      // Assigning to HeaderArcLayout casts the found view, so a different view class under this id
      // throws ClassCastException.
      HeaderArcLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.u;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.y;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.o0;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout, which matches getRoot's return type.
      return new DialogFragmentErrorBinding((FrameLayout) rootView, retryButton, header, errorIcon,
          errorTitle, errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
