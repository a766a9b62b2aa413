/*
 * Binds a ConstraintLayout root with four required children: two ImageViews, a RecyclerView and an
 * EditText. inflate builds the tree and passes it to bind.
 * VideoSearchBottomSheetSearchSectionBinding also calls bind on a nested view, so this binding can
 * cover part of a larger tree. bind checks the children in order and throws on the first missing
 * one, naming its resource. Only references are held; nothing here wires the input, list or
 * buttons.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class VideoSearchBottomSheetTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  private VideoSearchBottomSheetTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView resultsList,
      @NonNull EditText searchInput, @NonNull ImageView clearButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.resultsList = resultsList;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSearchBottomSheetTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSearchBottomSheetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent; the inflated root takes layout params from parent
    // whenever one is given.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSearchBottomSheetTopBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error below reports the one that failed; a missing
    // EditText, for example, leaves id at R.id.b0.
    missingId: {
      id = R.id.l;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.q;
      RecyclerView resultsList = rootView.findViewById(id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.b0;
      // Any EditText subclass with this id is accepted; a view of another type throws
      // ClassCastException.
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.c0;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here only after all four lookups succeed.
      return new VideoSearchBottomSheetTopBinding((ConstraintLayout) rootView, backButton,
          resultsList, searchInput, clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
