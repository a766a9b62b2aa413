/*
 * Binds a header layout whose LinLayout root holds one RoboTextView found under sectionHeaderTxt.
 * inflate creates the view and passes it to bind, which either returns a binding with a non-null
 * textView or throws naming the missing id.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.LinLayout;
import com.cydario.widgets.RoboTextView;

public final class CompArchiveHeaderBinding implements ViewBinding {
  @NonNull
  private final LinLayout rootView;

  @NonNull
  public final RoboTextView textView;

  private CompArchiveHeaderBinding(@NonNull LinLayout rootView,
      @NonNull RoboTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompArchiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompArchiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header is inflated with attachToRoot false so this call returns it rather than the
    // parent. addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.comp_archive_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompArchiveHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.sectionHeaderTxt;
      RoboTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinLayout, or the cast throws ClassCastException.
      return new CompArchiveHeaderBinding((LinLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
