package com.cydario.chessboard.chessboard;

import android.graphics.Canvas;

import com.google.android.material.carousel.MaskableFrameLayout;

/**
 * Forwards a Canvas to MaskableFrameLayout; view must hold a MaskableFrameLayout or the cast
 * throws.
 */
public final class MaskedCanvasDrawer implements ce.a_2 {
    public final Object view;

    public MaskedCanvasDrawer(Object view) {
        this.view = view;
    }

    @Override
    public void a(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.view, canvas);
    }
}
