/*
 * Binds a layout whose root is a SmartRefreshLayout containing two RecyclerViews, two
 * LinearLayouts, a ScrollView and an included sub-layout wrapped in ErrorBinding from the utils_ui
 * module. inflate builds the tree and hands the root to bind. bind resolves the children in
 * sequence, constructs the nested ErrorBinding from the included view, and returns only when every
 * child is present. The root is exposed twice, through getRoot and through the refreshLayout
 * field.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydario.utils_ui.databinding.ErrorBinding;
import com.cydario.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBrowseVideosBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ErrorBinding errorView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout emptyContainer;

  private FragmentBrowseVideosBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView videoList, @NonNull LinearLayout listContainer,
      @NonNull ErrorBinding errorView, @NonNull RecyclerView categoryList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout emptyContainer) {
    this.rootView = rootView;
    this.videoList = videoList;
    this.listContainer = listContainer;
    this.errorView = errorView;
    this.categoryList = categoryList;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseVideosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i;
      RecyclerView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.w;
      LinearLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.F;
      // Located by this module's id R.id.F, then passed to ErrorBinding.bind. That method checks
      // its own children against com.cydario.utils_ui.R ids and throws its own
      // NullPointerException if any is absent.
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      ErrorBinding binding_errorView = ErrorBinding.bind(errorView);

      id = R.id.H;
      RecyclerView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      // No lookup is needed, because refreshLayout is the root itself and cannot be missing. A
      // root that is not a SmartRefreshLayout throws ClassCastException here, before the remaining
      // lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.a0;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.v0;
      LinearLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      // rootView and refreshLayout reference the same object.
      return new FragmentBrowseVideosBinding((SmartRefreshLayout) rootView, videoList,
          listContainer, binding_errorView, categoryList, refreshLayout, scrollView,
          emptyContainer);
    }
    // Reached only by a break. id then holds the last id assigned, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
