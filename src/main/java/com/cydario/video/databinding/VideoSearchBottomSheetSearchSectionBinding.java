/*
 * Binds a LinearLayout root that contains two nested sections and exposes them as bindings rather
 * than as raw views. bind finds the bottom section's root by id and binds it with
 * VideoSearchBottomSheetSearchBottomBinding.bind. It then does the same for the top section with
 * VideoSearchBottomSheetTopBinding.bind. The order matters for errors: a failure in the bottom
 * section stops everything before the top section is looked up.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class VideoSearchBottomSheetSearchSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoSearchBottomSheetSearchBottomBinding bottomBar;

  @NonNull
  public final VideoSearchBottomSheetTopBinding topBar;

  private VideoSearchBottomSheetSearchSectionBinding(@NonNull LinearLayout rootView,
      @NonNull VideoSearchBottomSheetSearchBottomBinding bottomBar,
      @NonNull VideoSearchBottomSheetTopBinding topBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchBottomSheetSearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBottomSheetSearchSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchBottomSheetSearchSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.o;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming a missing child, so the message
      // may name a view inside this section rather than R.id.o or R.id.r0.
      VideoSearchBottomSheetSearchBottomBinding binding_bottomBar = VideoSearchBottomSheetSearchBottomBinding.bind(bottomBar);

      id = R.id.r0;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      VideoSearchBottomSheetTopBinding binding_topBar = VideoSearchBottomSheetTopBinding.bind(topBar);

      // Both nested bindings hold views inside rootView, so all three bindings refer to one view
      // tree.
      return new VideoSearchBottomSheetSearchSectionBinding((LinearLayout) rootView,
          binding_bottomBar, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
