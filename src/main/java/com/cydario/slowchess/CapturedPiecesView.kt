/*
 * Shows a set of captured pieces as two stacked strings drawn in an icon font, plus a
 * material-points label. setCapturedPieces passes a CapturedPieces value to updateText. updateText
 * turns each piece count into a pair of string resources: one for the front TextView and a
 * matching "_bg" string for the background TextView. It then sets a "+N" points label and
 * recolours both layers from the value's colour. The init block must inflate the layout and look
 * up all three TextViews first, because both update methods write to them.
 */
package com.cydario.slowchess

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.entities.PieceColor
import com.cydario.R
import com.cydario.chess.CapturedPieces

class CapturedPiecesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The front layer, background layer and points label all come from R.layout.view_pieces and
     * are assigned once in init.
     */
    private val backgroundText: TextView
    private val frontText: TextView
    private val pointsText: TextView
    private var copy = CapturedPieces()

    /**
     * Each supported count has its own front string and a matching background string. Each one is
     * read from resources only the first time that count is shown.
     */
    private val pawnsOneText = lazy { context.getString(R.string.captured_pawns_1) }
    private val pawnsTwoText = lazy { context.getString(R.string.captured_pawns_2) }
    private val pawnsThreeText = lazy { context.getString(R.string.captured_pawns_3) }
    private val pawnsFourText = lazy { context.getString(R.string.captured_pawns_4) }
    private val pawnsFiveText = lazy { context.getString(R.string.captured_pawns_5) }
    private val pawnsSixText = lazy { context.getString(R.string.captured_pawns_6) }
    private val pawnsSevenText = lazy { context.getString(R.string.captured_pawns_7) }
    private val pawnsEightText = lazy { context.getString(R.string.captured_pawns_8) }
    private val knightsOneText = lazy { context.getString(R.string.captured_knights_1) }
    private val knightsTwoText = lazy { context.getString(R.string.captured_knights_2) }
    private val bishopsOneText = lazy { context.getString(R.string.captured_bishops_1) }
    private val bishopsTwoText = lazy { context.getString(R.string.captured_bishops_2) }
    private val rooksOneText = lazy { context.getString(R.string.captured_rooks_1) }
    private val rooksTwoText = lazy { context.getString(R.string.captured_rooks_2) }
    private val queensOneText = lazy { context.getString(R.string.captured_queens_1) }
    private val pawnsOneBgText = lazy { context.getString(R.string.captured_pawns_1_bg) }
    private val pawnsTwoBgText = lazy { context.getString(R.string.captured_pawns_2_bg) }
    private val pawnsThreeBgText = lazy { context.getString(R.string.captured_pawns_3_bg) }
    private val pawnsFourBgText = lazy { context.getString(R.string.captured_pawns_4_bg) }
    private val pawnsFiveBgText = lazy { context.getString(R.string.captured_pawns_5_bg) }
    private val pawnsSixBgText = lazy { context.getString(R.string.captured_pawns_6_bg) }
    private val pawnsSevenBgText = lazy { context.getString(R.string.captured_pawns_7_bg) }
    private val pawnsEightBgText = lazy { context.getString(R.string.captured_pawns_8_bg) }
    private val knightsOneBgText = lazy { context.getString(R.string.captured_knights_1_bg) }
    private val knightsTwoBgText = lazy { context.getString(R.string.captured_knights_2_bg) }
    private val bishopsOneBgText = lazy { context.getString(R.string.captured_bishops_1_bg) }
    private val bishopsTwoBgText = lazy { context.getString(R.string.captured_bishops_2_bg) }
    private val rooksOneBgText = lazy { context.getString(R.string.captured_rooks_1_bg) }
    private val rooksTwoBgText = lazy { context.getString(R.string.captured_rooks_2_bg) }
    private val queensOneBgText = lazy { context.getString(R.string.captured_queens_1_bg) }

    /**
     * The colours are resolved lazily, and the white and black pairs are swapped between the front
     * and background layers in updateColors.
     */
    private val whiteColor = lazy { ContextCompat.getColor(context, R.color.white) }
    private val blackColor = lazy { ContextCompat.getColor(context, R.color.black) }
    private val black66Color = lazy { ContextCompat.getColor(context, R.color.black_66) }
    private val white66Color = lazy { ContextCompat.getColor(context, R.color.white_66) }

    init {
        // Inflating with this as the root attaches the layout's children to this LinearLayout,
        // which findViewById needs in order to find the three TextViews.
        View.inflate(context, R.layout.view_pieces, this)
        backgroundText = findViewById(R.id.backgroundTv)
        frontText = findViewById(R.id.frontTv)
        pointsText = findViewById(R.id.pointsTv)

        // The same icon font is set on both layers, so the front and background strings are both
        // drawn as glyphs from it.
        val typeFaceChessMerida = ResourcesCompat.getFont(context, R.font.custom_icon)
        frontText.typeface = typeFaceChessMerida
        backgroundText.typeface = typeFaceChessMerida

        // The view starts with the WHITE scheme until setCapturedPieces supplies a colour.
        updateColors(PieceColor.WHITE)
        // With clipChildren false, the children may draw outside their own bounds.
        clipChildren = false

        // isInEditMode is true only in the layout editor preview, where this sample value fills
        // the view so it is not blank.
        if (isInEditMode) {
            val capturedMock = CapturedPieces(8, 2, 2, 2, 1, 10)
            updateText(capturedMock)
        }
    }

    /**
     * WHITE gives a white front with a black_66 background, and BLACK gives the reverse. This
     * keeps the two layers in contrasting colours.
     */
    private fun updateColors(color: PieceColor) {
        val frontColor = when (color) {
            PieceColor.WHITE -> whiteColor.value
            PieceColor.BLACK -> blackColor.value
        }
        frontText.setTextColor(frontColor)

        val backColor = when (color) {
            PieceColor.WHITE -> black66Color.value
            PieceColor.BLACK -> white66Color.value
        }
        backgroundText.setTextColor(backColor)
    }

    @SuppressLint("SetTextI18n")
    private fun updateText(newValue: CapturedPieces) {
        val styledText = StringBuilder()
        val unstyledBackgroundText = StringBuilder()
        // Both builders start with a space, so even an empty capture sets a single space rather
        // than an empty string.
        styledText.append(" ")
        unstyledBackgroundText.append(" ")

        with(newValue) {
            // A count from 1 to 8 picks its string pair, for example 3 appends the three-pawn
            // pair. Zero, or any count outside that range, maps to empty strings, so nothing is
            // appended.
            val pawns = when (pawns()) {
                1 -> pawnsOneText.value to pawnsOneBgText.value
                2 -> pawnsTwoText.value to pawnsTwoBgText.value
                3 -> pawnsThreeText.value to pawnsThreeBgText.value
                4 -> pawnsFourText.value to pawnsFourBgText.value
                5 -> pawnsFiveText.value to pawnsFiveBgText.value
                6 -> pawnsSixText.value to pawnsSixBgText.value
                7 -> pawnsSevenText.value to pawnsSevenBgText.value
                8 -> pawnsEightText.value to pawnsEightBgText.value
                else -> "" to ""
            }
            styledText.append(pawns.first)
            unstyledBackgroundText.append(pawns.second)

            // Knights, bishops and rooks have strings only for 1 and 2. A count of 3 or more falls
            // into else and shows nothing, the same as 0.
            val knights = when (knights()) {
                1 -> knightsOneText.value to knightsOneBgText.value
                2 -> knightsTwoText.value to knightsTwoBgText.value
                else -> "" to ""
            }
            styledText.append(knights.first)
            unstyledBackgroundText.append(knights.second)

            val bishops = when (bishops()) {
                1 -> bishopsOneText.value to bishopsOneBgText.value
                2 -> bishopsTwoText.value to bishopsTwoBgText.value
                else -> "" to ""
            }
            styledText.append(bishops.first)
            unstyledBackgroundText.append(bishops.second)

            val rooks = when (rooks()) {
                1 -> rooksOneText.value to rooksOneBgText.value
                2 -> rooksTwoText.value to rooksTwoBgText.value
                else -> "" to ""
            }
            styledText.append(rooks.first)
            unstyledBackgroundText.append(rooks.second)

            // Any positive queen count shows the single-queen pair, so 2 queens display the same
            // as 1.
            val queens = if (queens() > 0) {
                queensOneText.value to queensOneBgText.value
            } else {
                "" to ""
            }
            styledText.append(queens.first)
            unstyledBackgroundText.append(queens.second)
        }

        // Both layers get their text in the same piece order (pawns, knights, bishops, rooks,
        // queens), so the two strings line up segment by segment.
        frontText.text = styledText
        backgroundText.text = unstyledBackgroundText

        // A points value below 1 clears the label, while a value of 5 shows "+5". In both cases
        // the text is set only when it differs from what is already shown, which avoids a
        // redundant text update.
        val pointsValue = newValue.points()
        if (pointsValue < 1) {
            if (pointsText.text != "") {
                pointsText.text = ""
            }
        } else {
            val pointsAsString = "+$pointsValue"
            if (pointsText.text != pointsAsString) {
                pointsText.text = pointsAsString
            }
        }
        // The colour comes from the same value, so the colours are refreshed on every update along
        // with the text.
        val color = newValue.color()
        updateColors(color)
    }

    /**
     * This is the only public way in; each call rebuilds both layers, the points label and the
     * colours from the given value.
     */
    fun setCapturedPieces(value: CapturedPieces) {
        updateText(value)
    }
}
