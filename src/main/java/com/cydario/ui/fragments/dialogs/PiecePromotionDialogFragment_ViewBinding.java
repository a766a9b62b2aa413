/*
 * Binds PiecePromotionDialogFragment's four promotion choices: queen, rook, bishop and knight. For
 * each one it looks up the view by id once, stores it on the fragment as an ImageButton, keeps it
 * here, and attaches a click listener that calls the matching handler. unbind clears the four
 * fragment fields, then detaches the four listeners through the views kept in this binding, and
 * throws if called again.
 */
package com.cydario.ui.fragments.dialogs;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class PiecePromotionDialogFragment_ViewBinding implements Unbinder {
  private PiecePromotionDialogFragment target;

  private View queenButtonView;

  private View rookButtonView;

  private View bishopButtonView;

  private View knightButtonView;

  @UiThread
  public PiecePromotionDialogFragment_ViewBinding(final PiecePromotionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.S8, "field 'queenBtn' and method 'onQueenSelected'");
    // castView throws if S8 is not an ImageButton, so the field type and the layout must agree.
    target.queenBtn = Utils.castView(view, R.id.S8, "field 'queenBtn'", ImageButton.class);
    queenButtonView = view;
    // Debouncing listeners share one enabled flag, so a second tap that arrives while the first
    // choice is still being handled is dropped, even on a different piece button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueenSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.q9, "field 'rookBtn' and method 'onRookSelected'");
    target.rookBtn = Utils.castView(view, R.id.q9, "field 'rookBtn'", ImageButton.class);
    rookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRookSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.r1, "field 'bishopBtn' and method 'onBishopSelected'");
    target.bishopBtn = Utils.castView(view, R.id.r1, "field 'bishopBtn'", ImageButton.class);
    bishopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBishopSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.u5, "field 'knightBtn' and method 'onKnightSelected'");
    target.knightBtn = Utils.castView(view, R.id.u5, "field 'knightBtn'", ImageButton.class);
    knightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnightSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PiecePromotionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queenBtn = null;
    target.rookBtn = null;
    target.bishopBtn = null;
    target.knightBtn = null;

    // Listeners are removed through the kept views rather than the fragment fields, because those
    // fields were already nulled above.
    queenButtonView.setOnClickListener(null);
    queenButtonView = null;
    rookButtonView.setOnClickListener(null);
    rookButtonView = null;
    bishopButtonView.setOnClickListener(null);
    bishopButtonView = null;
    knightButtonView.setOnClickListener(null);
    knightButtonView = null;
  }
}
