/*
 * Binds a framed list screen, a FrameLayout root with an FListView, a SwipeProgressBar and a title
 * RoboTextView, exposing each as a final field. inflate builds the layout and hands it to bind.
 * bind checks the children in order list, progress bar, title, and calls the private constructor
 * only after all three are found.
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

public final class CommonTitleListFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FListView listView;

  @NonNull
  public final SwipeProgressBar progressBar;

  @NonNull
  public final RoboTextView titleView;

  private CommonTitleListFrameBinding(@NonNull FrameLayout rootView, @NonNull FListView listView,
      @NonNull SwipeProgressBar progressBar, @NonNull RoboTextView titleView) {
    this.rootView = rootView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleListFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleListFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the branch below so this
    // method can return the frame, and that branch dereferences parent.
    View root = inflater.inflate(R.layout.common_title_list_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleListFrameBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.listView;
      // findViewById searches rootView and its descendants. The view under listView must be an
      // FListView, or the assignment throws ClassCastException.
      FListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SwipeProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      RoboTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new CommonTitleListFrameBinding((FrameLayout) rootView, listView, progressBar,
          titleView);
    }
    // Only the first missing child is reported: if the list is absent, progressBar and titleTxt
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
