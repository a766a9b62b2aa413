package com.cydario.chessboard.chessboard;

import android.graphics.Canvas;

import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;

/**
 * Draws the MaskableFrameLayout in view onto a Canvas; view must hold a MaskableFrameLayout or the
 * cast throws. The gesture handler also keeps one as the handle of the ChessboardController in view.
 */
public final class MaskedCanvasDrawer implements CanvasCompat.CanvasOperation {
    public final Object view;

    public MaskedCanvasDrawer(Object view) {
        this.view = view;
    }

    @Override
    public void run(Canvas canvas) {
        ((MaskableFrameLayout) this.view).draw(canvas);
    }
}
