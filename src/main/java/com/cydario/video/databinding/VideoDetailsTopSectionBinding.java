/*
 * Binds a LinearLayout root that contains two sections, each bound by its own binding class, so
 * callers reach the inner views through buttonsSection and titleSection. inflate builds the tree
 * and passes it to bind. bind finds each section's root view by id and hands it to that section's
 * bind, buttons first, then title. It stops at the first section root that is missing.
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

public final class VideoDetailsTopSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoDetailsButtonsSectionBinding buttonsSection;

  @NonNull
  public final VideoDetailsTitleSectionBinding titleSection;

  private VideoDetailsTopSectionBinding(@NonNull LinearLayout rootView,
      @NonNull VideoDetailsButtonsSectionBinding buttonsSection,
      @NonNull VideoDetailsTitleSectionBinding titleSection) {
    this.rootView = rootView;
    this.buttonsSection = buttonsSection;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailsTopSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailsTopSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailsTopSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.p;
      View buttonsSection = rootView.findViewById(id);
      if (buttonsSection == null) {
        break missingId;
      }
      // This nested bind runs before the title section is looked up, so any exception it throws
      // ends bind before the second lookup.
      VideoDetailsButtonsSectionBinding binding_buttonsSection = VideoDetailsButtonsSectionBinding.bind(buttonsSection);

      id = R.id.p0;
      View titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }
      // VideoDetailsTitleSectionBinding.bind casts this view to ConstraintLayout and needs all
      // five of its children, or it throws naming the missing child instead of a section id.
      VideoDetailsTitleSectionBinding binding_titleSection = VideoDetailsTitleSectionBinding.bind(titleSection);

      return new VideoDetailsTopSectionBinding((LinearLayout) rootView, binding_buttonsSection,
          binding_titleSection);
    }
    // id is the section id that returned null, e.g. R.id.p0 when only the title section is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
