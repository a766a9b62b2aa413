/*
 * Binds the chess-challenge screen: toolbar, refresh layout, friends list, a no-kids text, an
 * included error block and the play button. bind resolves them one by one under the root and wraps
 * the included error view in its own IconMessageBinding, so callers reach its children through
 * error. The first missing id stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.cydario.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.utils_ui.databinding.IconMessageBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout fragment_chess_challenge: the toolbar, the refreshable friends list with the
 * no-kids note and the error state, and the play button, all required.
 */
public final class FragmentChessChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView friends;

  @NonNull
  public final TextView noKidsAvailable;

  /**
   * A binding of the included layout rather than a view; its root is the view found under
   * R.id.error.
   */
  @NonNull
  public final IconMessageBinding error;

  @NonNull
  public final MaterialButton play;

  private FragmentChessChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView friends, @NonNull TextView noKidsAvailable,
      @NonNull IconMessageBinding error, @NonNull MaterialButton play) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.friends = friends;
    this.noKidsAvailable = noKidsAvailable;
    this.error = error;
    this.play = play;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChessChallengeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // Lookups run in the order toolbar, refreshLayout, friends, noKidsAvailable, error, play; only
    // the first missing one is reported, even if later ones are missing too.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.friends;
      RecyclerView friends = rootView.findViewById(id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.noKidsAvailable;
      TextView noKidsAvailable = rootView.findViewById(id);
      if (noKidsAvailable == null) {
        break missingId;
      }

      id = R.id.error;
      View error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }
      // The include is bound only after its root view was found non-null, so any requirement on
      // its own children is checked inside IconMessageBinding.bind.
      IconMessageBinding binding_error = IconMessageBinding.bind(error);

      id = R.id.play;
      MaterialButton play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      return new FragmentChessChallengeBinding((LinearLayout) rootView, toolbar, refreshLayout,
          friends, noKidsAvailable, binding_error, play);
    }
    // getResourceName turns the int id into a package:type/entry string for the message, so the
    // error shows the readable id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
