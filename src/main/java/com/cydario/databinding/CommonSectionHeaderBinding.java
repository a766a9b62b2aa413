/*
 * Binds a section header layout, a LinLayout root holding one RoboTextView found under
 * sectionHeaderTxt, so callers can set header text through the textView field. inflate builds the
 * layout and delegates to bind, which throws a NullPointerException naming the id when the text
 * view is absent.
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

public final class CommonSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinLayout rootView;

  @NonNull
  public final RoboTextView textView;

  private CommonSectionHeaderBinding(@NonNull LinLayout rootView,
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
  public static CommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params but returns the
    // header itself. The header is added manually only when attachToParent is true, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSectionHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.sectionHeaderTxt;
      RoboTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the bound root is not a LinLayout.
      return new CommonSectionHeaderBinding((LinLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
