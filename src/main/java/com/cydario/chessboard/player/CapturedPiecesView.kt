/*
 * Shows captured material in three TextViews: a front string and a back string of icon-font
 * glyphs, plus a points label. Each piece count in CaptureCounts selects a glyph from string
 * resources for frontTv and a partner string for backgroundTv, appended at the same step, so the
 * two strings stay in step. updateCaptures then sets the points text and recolors both glyph views
 * for the side in CaptureCounts.color. Resource strings and colors are lazy, so each one loads on
 * first use and is then cached. The init block must inflate view_pieces and bind the three views
 * before setCapturedPieces, the public entry, is called.
 */
package com.cydario.chessboard.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydario.R
import com.cydario.chessboard.captures.CaptureCounts
import com.dorvolio.entities.Color2

/**
 * JvmOverloads produces the context-and-attrs constructors that Android calls when inflating this
 * view from XML.
 */
class CapturedPiecesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Each glyph string is read from resources on first access and cached; it is drawn with the
     * custom icon font that init sets.
     */
    private val pawnIcon: String by lazy { context.getString(R.string.ck_white_a) }
    private val knightIcon: String by lazy { context.getString(R.string.ck_white_c) }
    private val bishopIcon: String by lazy { context.getString(R.string.ck_white_b) }
    private val rookIcon: String by lazy { context.getString(R.string.ck_white_q) }
    private val queenIcon: String by lazy { context.getString(R.string.ck_black_a) }
    private val kingIcon: String by lazy { context.getString(R.string.ck_black_b) }
    private val pieceSevenIcon: String by lazy { context.getString(R.string.ck_black_d) }
    private val pieceEightIcon: String by lazy { context.getString(R.string.ck_black_e) }
    private val gemIconOne: String by lazy { context.getString(R.string.ck_black_f) }
    private val gemIconTwo: String by lazy { context.getString(R.string.ck_black_g) }
    private val starIconOne: String by lazy { context.getString(R.string.ck_white_l) }
    private val starIconTwo: String by lazy { context.getString(R.string.ck_black_c) }
    private val goldIconOne: String by lazy { context.getString(R.string.ck_black_h) }
    private val goldIconTwo: String by lazy { context.getString(R.string.ck_black_i) }
    private val pointsIcon: String by lazy { context.getString(R.string.ck_black_j) }

    /**
     * Partner strings for backgroundTv; each one is appended to back in the same branch that
     * appends its icon to front.
     */
    private val pawnHatColor: String by lazy { context.getString(R.string.ck_black_k) }
    private val knightHatColor: String by lazy { context.getString(R.string.ck_black_l) }
    private val bishopHatColor: String by lazy { context.getString(R.string.ck_black_m) }
    private val rookHatColor: String by lazy { context.getString(R.string.ck_black_n) }
    private val queenHatColor: String by lazy { context.getString(R.string.ck_white_b) }
    private val kingHatColor: String by lazy { context.getString(R.string.ck_white_d) }
    private val pieceSevenHatColor: String by lazy { context.getString(R.string.ck_white_e) }
    private val pieceEightHatColor: String by lazy { context.getString(R.string.ck_white_f) }
    private val gemIconOneHatColor: String by lazy { context.getString(R.string.ck_white_g) }
    private val gemIconTwoHatColor: String by lazy { context.getString(R.string.ck_white_h) }
    private val starIconOneHatColor: String by lazy { context.getString(R.string.ck_white_i) }
    private val starIconTwoHatColor: String by lazy { context.getString(R.string.ck_white_j) }
    private val goldIconOneHatColor: String by lazy { context.getString(R.string.ck_white_k) }
    private val goldIconTwoHatColor: String by lazy { context.getString(R.string.ck_white_m) }
    private val pointsHatColor: String by lazy { context.getString(R.string.ck_white_n) }

    /**
     * Resolved through ContextCompat on first use; the white pair serves Color2.WHITE and the
     * black pair serves Color2.BLACK.
     */
    private val whiteTextColor: Int by lazy { ContextCompat.getColor(context, R.color.ck_white_gray_01) }
    private val blackTextColor: Int by lazy { ContextCompat.getColor(context, R.color.ck_black_gray_01) }
    private val whiteBackColor: Int by lazy { ContextCompat.getColor(context, R.color.ck_white_background_07) }
    private val blackBackColor: Int by lazy { ContextCompat.getColor(context, R.color.ck_black_background_05) }

    private var backgroundTv: TextView
    private var frontTv: TextView
    private var pointsTv: TextView

    init {
        CaptureCounts()
        // Inflates view_pieces with this LinearLayout as parent, so the three ids below are found
        // among this view's children.
        View.inflate(context, R.layout.view_pieces, this)
        backgroundTv = findViewById(R.id.backgroundTv)
        frontTv = findViewById(R.id.frontTv)
        pointsTv = findViewById(R.id.pointsTv)
        // Both glyph views get the same icon font; pointsTv keeps the typeface from its layout.
        val piecesFontTypeface = ResourcesCompat.getFont(context, R.font.custom_icon)
        frontTv.typeface = piecesFontTypeface
        backgroundTv.typeface = piecesFontTypeface

        // Starts with the white palette until the first update replaces it with the colors for
        // pieces.color.
        applyColors(Color2.WHITE)
        // Lets child views draw outside their own bounds within this layout.
        clipChildren = false

        // The layout editor preview shows fixed sample counts, because no caller supplies them
        // there.
        if (isInEditMode) {
            updateCaptures(CaptureCounts(8, 2, 2, 2, 1, 10))
        }
    }

    /**
     * frontTv gets the text color and backgroundTv gets the background color, both chosen by the
     * side passed in.
     */
    private fun applyColors(pieces: Color2) {
        // This when must cover every Color2 value, so adding one means adding a branch here and
        // below.
        val textColor = when (pieces) {
            Color2.WHITE -> whiteTextColor
            Color2.BLACK -> blackTextColor
        }
        frontTv.setTextColor(textColor)

        val backColor = when (pieces) {
            Color2.WHITE -> whiteBackColor
            Color2.BLACK -> blackBackColor
        }
        backgroundTv.setTextColor(backColor)
    }

    /**
     * Rebuilds both strings from scratch on each call, so no earlier capture lingers. The lint
     * warning is suppressed because the points text is built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCaptures(pieces: CaptureCounts) {
        val front = StringBuilder()
        val back = StringBuilder()

        // Both strings get the same leading space, which keeps them in step from the first
        // position.
        front.append(" ")
        back.append(" ")
        // pawns picks one of eight glyph pairs by its exact count from 1 to 8. Zero, a negative
        // count or a count above 8 falls to else and adds nothing; pawns = 3, for example, appends
        // bishopIcon and bishopHatColor.
        pieces.pawns.let {
            val iconPair: Pair<String, String> = when (it) {
                1 -> {
                    Pair(pawnIcon, pawnHatColor)
                }
                2 -> {
                    Pair(knightIcon, knightHatColor)
                }
                3 -> {
                    Pair(bishopIcon, bishopHatColor)
                }
                4 -> {
                    Pair(rookIcon, rookHatColor)
                }
                5 -> {
                    Pair(queenIcon, queenHatColor)
                }
                6 -> {
                    Pair(kingIcon, kingHatColor)
                }
                7 -> {
                    Pair(pieceSevenIcon, pieceSevenHatColor)
                }
                8 -> {
                    Pair(pieceEightIcon, pieceEightHatColor)
                }
                else -> {
                    // The empty pair leaves both builders unchanged, keeping them in step for
                    // out-of-range counts.
                    Pair("", "")
                }
            }
            front.append(iconPair.first)
            back.append(iconPair.second)
        }
        // knights, bishops and rooks each show a glyph only for a count of 1 or 2; knights = 2
        // appends gemIconTwo, while 3 or more shows nothing.
        pieces.knights.let {
            val iconPair: Pair<String, String> = when (it) {
                1 -> {
                    Pair(gemIconOne, gemIconOneHatColor)
                }
                2 -> {
                    Pair(gemIconTwo, gemIconTwoHatColor)
                }
                else -> {
                    Pair("", "")
                }
            }
            front.append(iconPair.first)
            back.append(iconPair.second)
        }
        pieces.bishops.let {
            val iconPair: Pair<String, String> = when (it) {
                1 -> {
                    Pair(starIconOne, starIconOneHatColor)
                }
                2 -> {
                    Pair(starIconTwo, starIconTwoHatColor)
                }
                else -> {
                    Pair("", "")
                }
            }
            front.append(iconPair.first)
            back.append(iconPair.second)
        }
        pieces.rooks.let {
            val iconPair: Pair<String, String> = when (it) {
                1 -> {
                    Pair(goldIconOne, goldIconOneHatColor)
                }
                2 -> {
                    Pair(goldIconTwo, goldIconTwoHatColor)
                }
                else -> {
                    Pair("", "")
                }
            }
            front.append(iconPair.first)
            back.append(iconPair.second)
        }
        // queens is a presence test rather than a count: any positive value, 1 or 3 alike, adds
        // the points pair exactly once.
        pieces.queens.let {
            val iconPair: Pair<String, String> =
                if (it > 0) {
                    Pair(pointsIcon, pointsHatColor)
                } else {
                    Pair("", "")
                }
            front.append(iconPair.first)
            back.append(iconPair.second)
        }

        // StringBuilder is a CharSequence, so the builders are set directly as text.
        frontTv.text = front
        backgroundTv.text = back

        val points = pieces.points
        // Zero or negative points clear the label; otherwise the label shows the count with a
        // trailing plus, so points = 10 gives "10+".
        if (points < 1) {
            // The current text is compared first, and the label is assigned only when the
            // comparison reports a difference.
            if (pointsTv.text != "") {
                pointsTv.text = ""
            }
        } else {
            val text = "${pieces.points}+"
            if (pointsTv.text != text) {
                pointsTv.text = text
            }
        }

        // Colors are applied after the text, from pieces.color, so one call both fills and
        // recolors the view.
        applyColors(pieces.color)
    }

    /**
     * Each call replaces whatever was shown before; like any view update, it must run on the main
     * thread.
     */
    fun setCapturedPieces(value: CaptureCounts) {
        updateCaptures(value)
    }
}
