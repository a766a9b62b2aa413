/*
 * Wraps a layout whose ConstraintLayout root holds a ShapeableImageView and two text views, and
 * exposes them as final fields. Callers either inflate a fresh tree, optionally adding it to a
 * parent, or bind an existing one. Both paths end in bind, which checks every child before
 * constructing the binding.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AuthorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorBio;

  private AuthorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull TextView authorName,
      @NonNull TextView authorBio) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.authorName = authorName;
    this.authorBio = authorBio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.k;
      // findViewById searches rootView and its descendants. The assignment casts the result to the
      // declared type, so a view of another class under this id throws ClassCastException.
      ShapeableImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.O;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.h0;
      TextView authorBio = rootView.findViewById(id);
      if (authorBio == null) {
        break missingId;
      }

      return new AuthorItemBinding((ConstraintLayout) rootView, avatar, authorName, authorBio);
    }
    // Reached only through a break. id still holds the value of the failed lookup, which
    // getResourceName turns into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
