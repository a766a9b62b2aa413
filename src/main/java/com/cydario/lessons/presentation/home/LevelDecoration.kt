/*
 * Draws decorative drawables behind the level rows of a RecyclerView. In onDraw, each visible
 * child whose holder is a LevelItemViewHolder has its piece and level number looked up, first in a
 * fixed per-piece table and then, for KING and SUPERKING, in one of four tables picked by the
 * level's block of ten and keyed by its last digit. A found Decor is centred vertically on the
 * token near the row's top. It is placed horizontally at a screen edge or beside the centred
 * header, with start and end swapped for right-to-left layouts. All drawables are loaded once at
 * construction, and one Rect is reused for every row.
 */
package com.cydario.lessons.presentation.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R
import com.cydario.utils.user.LevelPiece
import kotlin.math.roundToInt

/**
 * Every drawable is loaded in the constructor, so a null from getDrawable makes the !! in
 * loadDrawable throw while the decoration is being created, not while drawing.
 */
class LevelDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * The same Drawable instance can appear in several Decor entries (bush, tree, cup and others),
     * so its bounds are only valid for the draw that immediately follows setBounds.
     */
    private data class Decor(val drawable: Drawable, val position: DecorPosition)

    /**
     * The slot of a row: at the screen edge or beside the centred header, on the start or end side.
     */
    private enum class DecorPosition { EDGE_START, EDGE_END, MID_START, MID_END }

    /**
     * This one flag picks the mirrored edge drawables below and also inverts every slot in onDraw.
     */
    private val isRtl = context.resources.getBoolean(R.bool.isRTL)

    private fun loadDrawable(@DrawableRes id: Int): Drawable {
        return context.getDrawable(id)!!
    }

    private val levelPawn = loadDrawable(R.drawable.ic_decor_level_pawn)
    private val levelKnight = loadDrawable(R.drawable.ic_decor_level_knight)
    private val levelBishop = loadDrawable(R.drawable.ic_decor_level_bishop)
    private val levelRook = loadDrawable(R.drawable.ic_decor_level_rook)
    private val levelQueen = loadDrawable(R.drawable.ic_decor_level_queen)
    private val levelKing = loadDrawable(R.drawable.ic_decor_level_king)
    private val levelSuperKing = loadDrawable(R.drawable.ic_decor_level_super_king)
    private val arsenal = loadDrawable(R.drawable.ic_decor_arsenal)
    private val bush = loadDrawable(R.drawable.ic_decor_bush)
    private val king = loadDrawable(R.drawable.ic_decor_king)
    private val target = loadDrawable(R.drawable.ic_decor_target)
    private val shield = loadDrawable(R.drawable.ic_decor_shield)
    private val flowers = loadDrawable(R.drawable.ic_decor_flowers)
    private val helmet = loadDrawable(R.drawable.ic_decor_helmet)
    private val cup = loadDrawable(R.drawable.ic_decor_cup)
    private val fountain = loadDrawable(R.drawable.ic_decor_fountain)
    private val vase = loadDrawable(R.drawable.ic_decor_vase)
    private val wood = loadDrawable(R.drawable.ic_decor_wood)
    private val tree = loadDrawable(R.drawable.ic_decor_tree)
    private val tree1 = loadDrawable(R.drawable.ic_decor_tree_1)
    private val tree2 = loadDrawable(R.drawable.ic_decor_tree_2)

    // Edge decorations are mirrored for right-to-left layouts
    private val greenStart =
        loadDrawable(if (!isRtl) R.drawable.ic_decor_green_left else R.drawable.ic_decor_green_right)
    private val greenEnd =
        loadDrawable(if (!isRtl) R.drawable.ic_decor_green_right else R.drawable.ic_decor_green_left)
    private val blueStart =
        loadDrawable(if (!isRtl) R.drawable.ic_decor_blue_left else R.drawable.ic_decor_blue_right)
    private val blueEnd =
        loadDrawable(if (!isRtl) R.drawable.ic_decor_blue_right else R.drawable.ic_decor_blue_left)

    /**
     * Keyed by exact piece and level number and checked before the KING and SUPERKING tables, so
     * an entry here for those pieces would win over the cycling tables. Non-king levels with no
     * entry draw nothing.
     */
    private val pieceDecors = mapOf(
        LevelKey(LevelPiece.PAWN, 1) to Decor(greenEnd, DecorPosition.EDGE_END),
        LevelKey(LevelPiece.PAWN, 2) to Decor(levelPawn, DecorPosition.MID_START),
        LevelKey(LevelPiece.PAWN, 4) to Decor(tree, DecorPosition.MID_END),
        LevelKey(LevelPiece.PAWN, 6) to Decor(wood, DecorPosition.MID_START),
        LevelKey(LevelPiece.KNIGHT, 2) to Decor(levelKnight, DecorPosition.MID_END),
        LevelKey(LevelPiece.KNIGHT, 3) to Decor(blueStart, DecorPosition.EDGE_START),
        LevelKey(LevelPiece.BISHOP, 2) to Decor(levelBishop, DecorPosition.MID_START),
        LevelKey(LevelPiece.BISHOP, 3) to Decor(target, DecorPosition.MID_END),
        LevelKey(LevelPiece.ROOK, 2) to Decor(levelRook, DecorPosition.MID_END),
        LevelKey(LevelPiece.ROOK, 4) to Decor(arsenal, DecorPosition.MID_START),
        LevelKey(LevelPiece.ROOK, 5) to Decor(blueEnd, DecorPosition.EDGE_END),
        LevelKey(LevelPiece.QUEEN, 2) to Decor(levelQueen, DecorPosition.MID_END),
        LevelKey(LevelPiece.QUEEN, 4) to Decor(tree2, DecorPosition.MID_START),
        LevelKey(LevelPiece.QUEEN, 6) to Decor(flowers, DecorPosition.MID_END),
        LevelKey(LevelPiece.QUEEN, 8) to Decor(greenStart, DecorPosition.EDGE_START)
    )

    /**
     * Keys are the level number modulo 10, so key 0 stands for the last level of a block of ten.
     * For example, level 10 falls in block 0 and takes the bush at MID_END.
     */
    private val kingDecors0 = mapOf(
        1 to Decor(greenStart, DecorPosition.EDGE_START),
        2 to Decor(levelKing, DecorPosition.MID_END),
        4 to Decor(bush, DecorPosition.MID_START),
        7 to Decor(blueEnd, DecorPosition.EDGE_END),
        8 to Decor(tree, DecorPosition.MID_START),
        0 to Decor(bush, DecorPosition.MID_END)
    )
    private val kingDecors1 = mapOf(
        2 to Decor(greenStart, DecorPosition.EDGE_START),
        4 to Decor(levelKing, DecorPosition.MID_END),
        6 to Decor(king, DecorPosition.MID_START),
        8 to Decor(blueEnd, DecorPosition.EDGE_END),
        0 to Decor(tree1, DecorPosition.MID_START)
    )
    private val kingDecors2 = mapOf(
        2 to Decor(levelKing, DecorPosition.MID_END),
        5 to Decor(greenStart, DecorPosition.EDGE_START),
        6 to Decor(target, DecorPosition.MID_END),
        8 to Decor(shield, DecorPosition.MID_START),
        9 to Decor(greenEnd, DecorPosition.EDGE_END)
    )
    private val kingDecors3 = mapOf(
        2 to Decor(levelKing, DecorPosition.MID_START),
        4 to Decor(tree2, DecorPosition.MID_END),
        6 to Decor(helmet, DecorPosition.MID_START),
        8 to Decor(blueEnd, DecorPosition.EDGE_END)
    )

    private val superKingDecors0 = mapOf(
        1 to Decor(greenStart, DecorPosition.EDGE_START),
        2 to Decor(levelSuperKing, DecorPosition.MID_END),
        4 to Decor(vase, DecorPosition.MID_START),
        7 to Decor(blueEnd, DecorPosition.EDGE_END),
        8 to Decor(tree, DecorPosition.MID_START)
    )
    private val superKingDecors1 = mapOf(
        2 to Decor(levelSuperKing, DecorPosition.MID_START),
        4 to Decor(greenEnd, DecorPosition.EDGE_END),
        6 to Decor(cup, DecorPosition.MID_START),
        8 to Decor(tree1, DecorPosition.MID_END),
        0 to Decor(blueStart, DecorPosition.EDGE_START)
    )
    private val superKingDecors2 = mapOf(
        2 to Decor(levelSuperKing, DecorPosition.MID_END),
        4 to Decor(bush, DecorPosition.MID_START),
        6 to Decor(fountain, DecorPosition.MID_END),
        8 to Decor(shield, DecorPosition.MID_START),
        9 to Decor(greenEnd, DecorPosition.EDGE_END)
    )
    private val superKingDecors3 = mapOf(
        2 to Decor(levelSuperKing, DecorPosition.MID_START),
        4 to Decor(tree2, DecorPosition.MID_END),
        7 to Decor(blueStart, DecorPosition.EDGE_START),
        8 to Decor(cup, DecorPosition.MID_END)
    )

    /**
     * Overwritten by getDecoratedBoundsWithMargins for each row, so onDraw allocates no Rect per
     * child.
     */
    private val bounds = Rect()
    private val headerWidth = context.resources.getDimensionPixelSize(R.dimen.homeLevelHeaderWidth)
    /**
     * Drawables are drawn at their intrinsic size, which is already in pixels for this density.
     */
    private val scale = 1f
    private val tokenWidth = context.resources.getDimensionPixelSize(R.dimen.levelTokenWidth)
    /**
     * Twenty density-independent pixels converted to pixels. Only level 1 adds it to the vertical
     * centre.
     */
    private val tokenPadding = (20 * context.resources.displayMetrics.density).roundToInt()
    /**
     * ItemDecoration.onDraw runs before the item views are drawn, so these drawables appear
     * beneath the rows. The save here is matched by the restore at the end.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val width = parent.width
        val centerX = width / 2
        // The mid slots are bounded by the header's span around the centre. For example, width
        // 1080 and headerWidth 400 give 340 and 740.
        val startMidBound = centerX - headerWidth / 2
        val endMidBound = centerX + headerWidth / 2
        parent.children.forEach { childview ->
            val holder = parent.getChildViewHolder(childview)
            // Rows with any other holder type get no decoration.
            if (holder is LessonsItemViewHolder.LevelItemViewHolder) {
                // Uses the second and third components of holder.level as piece and number and
                // ignores the first.
                val (_, piece, level) = holder.level
                val key = LevelKey(piece, level)
                // King and super king levels cycle through four decor sets, one per ten levels
                val decor = if (pieceDecors.containsKey(key)) {
                    // containsKey has just confirmed the key, so the lookup here is not null.
                    pieceDecors[key]!!
                } else if (key.piece == LevelPiece.KING) {
                    // The subtraction of 1 keeps levels 1 through 10 in block 0 while level 10
                    // still uses key 0. For example, level 42 gives (41 / 10) % 4 = 0 and key 2,
                    // which is levelKing at MID_END. Level 11 gives block 1 and key 1, which has
                    // no entry, so nothing is drawn.
                    when (((key.number - 1) / 10) % 4) {
                        0 -> kingDecors0
                        1 -> kingDecors1
                        2 -> kingDecors2
                        else -> kingDecors3
                    }[key.number % 10]
                } else if (key.piece == LevelPiece.SUPERKING) {
                    // Same block-of-ten cycling as the KING branch, over the super king tables.
                    when (((key.number - 1) / 10) % 4) {
                        0 -> superKingDecors0
                        1 -> superKingDecors1
                        2 -> superKingDecors2
                        else -> superKingDecors3
                    }[key.number % 10]
                } else {
                    // Every other piece relies only on pieceDecors.
                    null
                }
                if (decor != null) {
                    // Bounds include the child's decoration insets and margins, so bounds.top is
                    // the outer top of the row.
                    parent.getDecoratedBoundsWithMargins(childview, bounds)
                    // The drawable is centred on the token's middle. For example, top 500 and
                    // tokenWidth 120 give 560, and level 1 is lowered further by tokenPadding.
                    val centerY = bounds.top + tokenWidth / 2 + if (key.number == 1) tokenPadding else 0
                    val drawable = decor.drawable
                    // Integer halving drops a pixel for odd heights. An 81-pixel drawable gets
                    // halfHeight 40 and is drawn 80 pixels tall.
                    val halfHeight = (drawable.intrinsicHeight * scale).roundToInt() / 2
                    val top = centerY - halfHeight
                    val bottom = centerY + halfHeight
                    val drawableWidth = (drawable.intrinsicWidth * scale).roundToInt()
                    // In right-to-left layouts the slot is inverted before mapping, so EDGE_START
                    // lands at the right edge.
                    val (startBound, endBound) =
                        when (if (isRtl) decor.position.getInverse() else decor.position) {
                            DecorPosition.EDGE_START -> 0 to drawableWidth
                            DecorPosition.EDGE_END -> width - drawableWidth to width
                            // MID_START starts at the header's start bound and extends toward the
                            // centre, and MID_END ends at the header's end bound. Both mid slots
                            // therefore sit inside the header's span.
                            DecorPosition.MID_START -> startMidBound to startMidBound + drawableWidth
                            DecorPosition.MID_END -> endMidBound - drawableWidth to endMidBound
                        }
                    // The bounds must be set right before each draw because drawables are shared
                    // between Decor entries.
                    drawable.setBounds(startBound, top, endBound, bottom)
                    drawable.draw(canvas)
                }
            }
        }
        // Undoes the save made at the start of onDraw, leaving the canvas state as RecyclerView
        // passed it in.
        canvas.restore()
    }

    /**
     * Swaps start and end while keeping whether the slot is at the edge or beside the header.
     */
    private fun DecorPosition.getInverse(): DecorPosition = when (this) {
        DecorPosition.EDGE_START -> DecorPosition.EDGE_END
        DecorPosition.EDGE_END -> DecorPosition.EDGE_START
        DecorPosition.MID_START -> DecorPosition.MID_END
        DecorPosition.MID_END -> DecorPosition.MID_START
    }
}
