/*
 * Binds a LinearLayout root holding a required RecyclerView and MaterialToolbar. inflate builds
 * the tree and passes it to bind, which checks the list before the toolbar. It returns a binding
 * only if both are present. The toolbar id R.id.q0 is also used by
 * VideoSearchBottomSheetAuthorsSectionBinding. Each bind searches only its own root, so the shared
 * id does not clash as long as the two are separate trees.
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

public final class VideoSearchBottomSheetThemesSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView themesList;

  @NonNull
  public final MaterialToolbar toolbar;

  private VideoSearchBottomSheetThemesSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView themesList, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.themesList = themesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchBottomSheetThemesSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBottomSheetThemesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchBottomSheetThemesSectionBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the block: if only the toolbar is missing, id is R.id.q0 when the block
    // exits.
    missingId: {
      id = R.id.k0;
      RecyclerView themesList = rootView.findViewById(id);
      if (themesList == null) {
        break missingId;
      }

      id = R.id.q0;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new VideoSearchBottomSheetThemesSectionBinding((LinearLayout) rootView, themesList,
          toolbar);
    }
    // The name is resolved through rootView's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
