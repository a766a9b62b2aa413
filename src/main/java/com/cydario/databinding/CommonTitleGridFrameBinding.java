/*
 * Binds a framed grid screen: a FrameLayout root holding a GridView, a SwipeProgressBar and a
 * title RoboTextView. Callers use inflate, optionally attaching to a parent, and both paths end in
 * bind. bind resolves the three children in a fixed order and either returns a binding with all of
 * them non-null or throws for the first one missing.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class CommonTitleGridFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final SwipeProgressBar progressBar;

  @NonNull
  public final RoboTextView titleView;

  private CommonTitleGridFrameBinding(@NonNull FrameLayout rootView, @NonNull GridView gridView,
      @NonNull SwipeProgressBar progressBar, @NonNull RoboTextView titleView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleGridFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleGridFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the frame rather than the parent. Parent still
    // shapes its layout params, and addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_title_grid_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleGridFrameBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // The grid is looked up under listView, so the layout must give its GridView that id.
      id = R.id.listView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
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

      return new CommonTitleGridFrameBinding((FrameLayout) rootView, gridView, progressBar,
          titleView);
    }
    // With the grid and progress bar present but titleTxt absent, id holds titleTxt here and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
