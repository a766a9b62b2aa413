/*
 * Binds a LinearLayout root holding a RecyclerView and a MaterialToolbar, both required. inflate
 * creates the tree and passes it to bind, which checks the list first and the toolbar second. It
 * builds the binding only if both exist. The toolbar id R.id.q0 is also looked up by
 * VideoSearchBottomSheetThemesSectionBinding, so the two layouts share that id but are bound
 * separately.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class VideoSearchBottomSheetAuthorsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView authorsList;

  @NonNull
  public final MaterialToolbar toolbar;

  private VideoSearchBottomSheetAuthorsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView authorsList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.authorsList = authorsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchBottomSheetAuthorsSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Single-argument form: no parent for layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBottomSheetAuthorsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchBottomSheetAuthorsSectionBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only the list's id R.id.i is reported, since the block breaks on
    // the first null.
    missingId: {
      id = R.id.i;
      RecyclerView authorsList = rootView.findViewById(id);
      if (authorsList == null) {
        break missingId;
      }

      id = R.id.q0;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new VideoSearchBottomSheetAuthorsSectionBinding((LinearLayout) rootView, authorsList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
