package com.dorvolio.chessboard.v2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * A wrapper for a [Drawable] that draws parts of it depending on the current bounds of the drawable.
 *
 * The top two thirds of the bitmap hold the full image; below it are smaller versions
 * (half, quarter and eighth of the width). When the bounds get narrower than one of those widths,
 * the matching smaller version is drawn instead.
 * The "scaleLevel" limits how many of the smaller versions are used, and [onBoundsChange] picks the region.
 */
class PieceDrawable private constructor(
    private val state: PieceDrawableState,
) : Drawable() {

    /**
     * The rectangle of the source bitmap that's about to be drawn.
     * The values are modified when the bounds of the drawable change.
     */
    private val destRect = Rect()

    /**
     * Converts the drawable to a bitmap once, when the wrapper is created.
     */
    constructor(
        drawable: Drawable,
    ) : this(
        state = PieceDrawableState(drawable.toBitmap()),
    )

    /**
     * Bitmap filtering smooths the scaling from the chosen source region to the bounds.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(
            /* bitmap = */ state.bitmap,
            /* src = */ destRect,
            /* dst = */ bounds,
            /* paint = */ paint,
        )
    }

    /**
     * Alpha and color filters are ignored, so every draw uses the same paint.
     */
    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // do nothing
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth() = state.bitmap.width

    /**
     * Only the top two thirds hold the full image. For example, a 240x360 bitmap reports a size of
     * 240x240.
     */
    override fun getIntrinsicHeight() = state.bitmap.height * 2 / 3

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val scaleLevel = state.scaleLevel
        // Checks run from the smallest version up. With an intrinsic size of 240x240, bounds under
        // 30 px use x 180..210, y 240..270. Under 60 px they use x 120..180, y 240..300. Under 120
        // px they use x 0..120, y 240..360.
        if (scaleLevel >= 4 && bounds.width() < intrinsicWidth / 8) {
            destRect.left = intrinsicWidth / 2 + intrinsicWidth / 4
            destRect.right = intrinsicWidth / 2 + intrinsicWidth / 4 + intrinsicWidth / 8
            destRect.top = intrinsicHeight
            destRect.bottom = intrinsicHeight + intrinsicHeight / 8
        } else if (scaleLevel >= 3 && bounds.width() < intrinsicWidth / 4) {
            destRect.left = intrinsicWidth / 2
            destRect.right = intrinsicWidth / 2 + intrinsicWidth / 4
            destRect.top = intrinsicHeight
            destRect.bottom = intrinsicHeight + intrinsicHeight / 4
        } else if (scaleLevel >= 2 && bounds.width() < intrinsicWidth / 2) {
            destRect.left = 0
            destRect.right = intrinsicWidth / 2
            destRect.top = intrinsicHeight
            destRect.bottom = intrinsicHeight + intrinsicHeight / 2
        } else {
            destRect.left = 0
            destRect.right = intrinsicWidth
            destRect.top = 0
            destRect.bottom = intrinsicHeight
        }
    }

    override fun getChangingConfigurations(): Int {
        return super.getChangingConfigurations() or state.changingConfigs
    }

    /**
     * Merges this drawable's configs into the shared state before returning it.
     */
    override fun getConstantState(): ConstantState {
        state.changingConfigs = state.changingConfigs or changingConfigurations
        return state
    }

    /**
     * Shared state. Drawables made by newDrawable reuse this state object and its bitmap.
     */
    class PieceDrawableState(val bitmap: Bitmap) : ConstantState() {

        /**
         * Fixed at 4, so all three smaller versions can be chosen.
         */
        val scaleLevel = 4

        var changingConfigs = 0

        override fun newDrawable() = PieceDrawable(this)

        override fun getChangingConfigurations() = changingConfigs
    }
}
