/*
 * Binds the daily-games frame: a LinearLayout root containing a list view, a button and a text
 * view. bind looks up the list, then the button, then the text, throwing NullPointerException with
 * the resource name of the first absent one; the inflate overloads build the tree from R.layout.c2
 * and delegate to bind. The child IDs match those in NewLiveGamesFrameBinding; only the inflated
 * layout differs.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.FListView;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class NewDailyGamesFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoboButton button;

  @NonNull
  public final RoboTextView textView;

  @NonNull
  public final FListView listView;

  private NewDailyGamesFrameBinding(@NonNull LinearLayout rootView, @NonNull FListView listView,
      @NonNull RoboButton button, @NonNull RoboTextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDailyGamesFrameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; if R.id.X5 is found and R.id.w8 is not, the text view is
    // never searched and the error names R.id.w8.
    missingId: {
      id = R.id.X5;
      FListView listView = (FListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.w8;
      RoboButton button = (RoboButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Hc;
      RoboTextView textView = (RoboTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found.
      return new NewDailyGamesFrameBinding((LinearLayout) rootView, listView, button, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewDailyGamesFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDailyGamesFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
