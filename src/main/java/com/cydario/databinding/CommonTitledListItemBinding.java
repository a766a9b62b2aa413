/*
 * Binds a two-line list item: a LinLayout root with title and subtitle RoboTextViews, found under
 * listItemTitleTxt and listItemSubtitleTxt. Both inflate overloads end in bind, and a binding
 * exists only when both text views are found, so callers can set either line without null checks.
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

public final class CommonTitledListItemBinding implements ViewBinding {
  @NonNull
  private final LinLayout rootView;

  @NonNull
  public final RoboTextView titleView;

  @NonNull
  public final RoboTextView subtitleView;

  private CommonTitledListItemBinding(@NonNull LinLayout rootView,
      @NonNull RoboTextView titleView, @NonNull RoboTextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitledListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitledListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the item itself the return value, which bind needs. With
    // attachToParent true the item is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.common_titled_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitledListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemTitleTxt;
      RoboTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.listItemSubtitleTxt;
      RoboTextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      return new CommonTitledListItemBinding((LinLayout) rootView, titleView, subtitleView);
    }
    // Reached when either lookup returns null. With only the subtitle missing, id holds
    // listItemSubtitleTxt, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
