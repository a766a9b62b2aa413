/*
 * Non-interactive board view that paints a position through a Painter, with an optional
 * rounded-corner clip. Size changes go to BoardDelegate, whose per-square scale reaches the
 * painter as the stroke size, and they also rebuild the clip path from the new bounds. In the
 * layout editor nothing is drawn and size updates are skipped.
 */
package com.dorvolio.chessboard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.di.ChessBoardProvider
import com.dorvolio.chessboard.shadow.view.observable
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.view.painters.CompositePainter
import com.dorvolio.chessboard.view.painters.Painter
import com.dorvolio.chessboard.view.painters.canvaslayers.PieceLayer
import com.dorvolio.chessboard.view.painters.canvaslayers.ThemedBoardPainter
import com.dorvolio.chessboard.vm.movesinput.DisplayPosition

@Suppress("MemberVisibilityCanBePrivate")
class ChessBoardPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Passed to ThemedBoardPainter as a property reference, so the painter can read whatever path
     * is current when it draws instead of the value at construction.
     */
    private var boardClipPath: Path? = null
    private val density: Float = resources.displayMetrics.density
    private var cornerRadius: Float? = null
    lateinit var delegate: BoardDelegate

    var position: DisplayPosition? by observable(null)
    var flipBoard: Boolean by observable(false)
    var theme: ChessBoardTheme by observable(ChessBoardProvider.getChessboardTheme(context))
    /**
     * Layout-editor previews get a painter that draws nothing; at runtime the themed board painter
     * is combined with the piece layer.
     */
    var painter: Painter =
        if (isInEditMode) {
            NoOpPainter()
        } else {
            CompositePainter(
                ThemedBoardPainter(::boardClipPath),
                PieceLayer()
            )
        }

    init {
        // Attribute index 0 of the ChessBoardPreview styleable, false when absent, becomes
        // BoardDelegate's useMinSide; apply returns the TypedArray, so it can be recycled
        // afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.ChessBoardPreview, 0, 0)
            .apply {
                val cleaned = if (hasValue(0)) {
                    getBoolean(0, false)
                } else false
                delegate = BoardDelegate(cleaned)
            }
            .recycle()
    }

    /**
     * The argument is a dimension resource id, resolved to pixels for the current display.
     */
    fun setCornerRadius(radius: Int) {
        setCornerRadius(context.resources.getDimension(radius))
    }

    fun setCornerRadius(radius: Float?) {
        this.cornerRadius = radius
        updateClipPath()
        invalidate()
    }

    /**
     * The path depends on the current width and height, so onSizeChanged rebuilds it too; before
     * the first layout it is a zero-size rectangle.
     */
    private fun updateClipPath() {
        val radius = cornerRadius
        boardClipPath =
            radius?.let {
                Path().apply {
                    addRoundRect(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                        it,
                        it,
                        Path.Direction.CW
                    )
                }
            }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawFilter = delegate.drawFilter
        painter.draw(
            canvas,
            flipBoard,
            density,
            delegate.strokeWidth,
            position?.position?.board,
            theme
        )
    }

    /**
     * Uses the spec sizes whatever their mode, so an AT_MOST 500 by AT_MOST 300 spec measures as
     * 500x300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isInEditMode) return
        delegate.updateSize(w, h)
        updateClipPath()
        invalidate()
    }

    fun setSimplePosition(position: GenericVariant<*>?) {
        this.position = position?.let { DisplayPosition(it) }
    }

    class NoOpPainter : Painter {
        override fun draw(
            canvas: Canvas,
            flipBoard: Boolean,
            density: Float,
            strokeSize: Float,
            board: Board?,
            theme: ChessBoardTheme,
        ) {
        }
    }
}
