/*
 * Gives typed access to a guest screen layout with a ConstraintLayout root holding a
 * ChessBoardTacticsView, a title, a logo image and an included sign-in block. The sign-in block is
 * wrapped in its own SignInButtonsViewBinding. bind looks up the children in the order board,
 * title, sign-in block, logo, which differs from the field order. It throws on the first missing
 * id.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.chess_boards.ChessBoardTacticsView;
import com.cydario.widgets.RoboTextView;

public final class FragmentGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChessBoardTacticsView chessBoard;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final SignInButtonsViewBinding signInButtons;

  @NonNull
  public final RoboTextView titleText;

  /**
   * The parameter order here (board, logo, sign-in, title) differs from bind's lookup order, so
   * arguments must be passed by position as declared.
   */
  private FragmentGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChessBoardTacticsView chessBoard, @NonNull ImageView logoImage,
      @NonNull SignInButtonsViewBinding signInButtons, @NonNull RoboTextView titleText) {
    this.rootView = rootView;
    this.chessBoard = chessBoard;
    this.logoImage = logoImage;
    this.signInButtons = signInButtons;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but is attached only on request.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.G1;
      ChessBoardTacticsView chessBoard = rootView.findViewById(id);
      if (chessBoard == null) {
        break missingId;
      }

      // The title is looked up second, before the logo, even though the logo is a constructor
      // argument ahead of it.
      id = R.id.d6;
      RoboTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pa;
      // This is fetched as a plain View because it is the root of an included layout. Its children
      // are resolved by the nested bind on the next line.
      View signInButtons = rootView.findViewById(id);
      if (signInButtons == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it is never handed null.
      SignInButtonsViewBinding binding_signInButtons = SignInButtonsViewBinding.bind(signInButtons);

      id = R.id.ee;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires a ConstraintLayout root.
      return new FragmentGuestBinding((ConstraintLayout) rootView, chessBoard, logoImage,
          binding_signInButtons, titleText);
    }
    // Reached only through a break, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
