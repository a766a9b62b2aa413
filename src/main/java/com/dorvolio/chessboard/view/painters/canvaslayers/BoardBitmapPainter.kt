package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws the board using a bitmap.
 */
internal class BoardBitmapPainter {
    private val paint = Paint()
    private val rect = RectF()

    /**
     * Draws the board using a bitmap stretched over the 8x8 board.
     * @param canvas The canvas to draw on
     * @param squareSize The size of each square
     * @param bitmap The bitmap to draw
     */
    fun drawBitmap(canvas: Canvas, squareSize: Float, bitmap: Bitmap) {
        rect.set(0f, 0f, squareSize * 8, squareSize * 8)
        // A null source rect scales the whole bitmap into the 8x8 area, without keeping its aspect
        // ratio.
        canvas.drawBitmap(bitmap, null, rect, paint)
    }
}
