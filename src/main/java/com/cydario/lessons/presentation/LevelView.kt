/*
 * Draws a level badge made of a number text and a piece icon, laid out for one side and coloured
 * by pass status. The side is read once from the position XML attribute. Level and status come
 * from setLevel and setStatus, which each store their value and redraw everything through
 * updateViews along with the other two stored values, so they can be called in any order.
 * updateViews turns side and status into PositionParams and StatusParams and applies them to the
 * binding's views.
 */
package com.cydario.lessons.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydario.R
import com.cydario.lessons.databinding.ViewLevelBinding
import com.cydario.utils.setStartDrawableRes
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece

/**
 * View for displaying level, with the icon placed at the start or at the end
 */
class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, 0) {
    /**
     * Set only in init from XML; no setter changes it afterwards.
     */
    private var position: Boundary = Boundary.START
    private var level: LevelItem = LevelItem(1, LevelPiece.PAWN, 1, 0)
    private var status: LevelStatus = LevelStatus.DEFAULT

    private var binding = ViewLevelBinding.inflate(LayoutInflater.from(context), this)

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.LevelView)
        // The attribute's raw int is matched against each Boundary value, and the current default
        // serves as the attribute's fallback. An int with no matching Boundary falls back to
        // START.
        val rawPosition = styled.getInt(R.styleable.LevelView_position, position.value)
        position = Boundary.entries.find { it.value == rawPosition } ?: Boundary.START
        updateViews(position, status, level)
        // The TypedArray is recycled after use, once its values have been copied out.
        styled.recycle()
    }

    /**
     * Set level number and status
     */
    internal fun setLevel(value: LevelItem) {
        level = value
        updateViews(position, status, value)
    }

    /**
     * Set level passing status
     */
    internal fun setStatus(value: LevelStatus) {
        status = value
        updateViews(position, value, level)
    }

    private fun updateViews(boundary: Boundary, levelStatus: LevelStatus, item: LevelItem) {
        // With START, the number sits at the start with its edge margin and edge padding on that
        // side, and the icon gets END gravity. END mirrors every one of these values.
        val positionParams = when (boundary) {
            Boundary.START -> {
                PositionParams(
                    iconGravity = Gravity.END,
                    numberBackground = R.drawable.view_level_text_background_start,
                    numberMarginStart = R.dimen.levelViewTextMarginEdge,
                    numberMarginEnd = R.dimen.levelViewTextMarginIcon,
                    numberPaddingStart = PaddingKind.EDGE,
                    numberPaddingEnd = PaddingKind.ICON,
                )
            }

            Boundary.END -> {
                PositionParams(
                    iconGravity = Gravity.START,
                    numberBackground = R.drawable.view_level_text_background_end,
                    numberMarginStart = R.dimen.levelViewTextMarginIcon,
                    numberMarginEnd = R.dimen.levelViewTextMarginEdge,
                    numberPaddingStart = PaddingKind.ICON,
                    numberPaddingEnd = PaddingKind.EDGE,
                )
            }
        }
        // Worked case: ACTIVE with a KNIGHT piece tints the number background with
        // levelKnightColor and uses white text. Only LOCKED swaps the number for the lock icon.
        val statusParams = when (levelStatus) {
            LevelStatus.LOCKED -> StatusParams(R.color.semiWhite, R.color.surface, true)
            LevelStatus.PASSED -> StatusParams(R.color.levelPassedColor, R.color.white, false)
            LevelStatus.ACTIVE -> StatusParams(item.piece.getPieceColorRes(), R.color.white, false)
            LevelStatus.DEFAULT -> StatusParams(R.color.white, R.color.surface, false)
        }
        // Update views
        binding.number.also {
            it.setBackgroundResource(positionParams.numberBackground)
            (it.layoutParams as LayoutParams).also { params ->
                params.marginStart =
                    it.resources.getDimensionPixelSize(positionParams.numberMarginStart)
                params.marginEnd =
                    it.resources.getDimensionPixelSize(positionParams.numberMarginEnd)
            }
            it.setPaddingRelative(
                it.resources
                    .getDimensionPixelSize(
                        getTextPaddingRes(
                            positionParams.numberPaddingStart,
                            levelStatus
                        )
                    ),
                it.paddingTop,
                it.resources
                    .getDimensionPixelSize(getTextPaddingRes(positionParams.numberPaddingEnd, levelStatus)),
                it.paddingBottom
            )
            // Setting layoutParams back to itself requests a new layout, so the edited margins
            // take effect.
            it.layoutParams = it.layoutParams
            it.backgroundTintList = ColorStateList.valueOf(it.context.getColor(statusParams.backgroundColor))
            it.setTextColor(it.context.getColor(statusParams.textColor))
            // A locked badge clears the text and shows the lock drawable at the start. Any other
            // status shows the level number and sets the start drawable resource to 0.
            if (statusParams.isLockIconVisible) {
                it.text = ""
                it.setStartDrawableRes(R.drawable.ic_level_locked)
            } else {
                it.text = item.number.toString()
                it.setStartDrawableRes(0)
            }
            it.invalidate()
        }
        binding.icon.also {
            (it.layoutParams as LayoutParams).gravity = positionParams.iconGravity
            it.layoutParams = it.layoutParams
            it.setImageResource(item.piece.getPieceIconRes())
        }
    }

    private companion object {
        /**
         * Picks the padding dimension for one side of the number: ICON for the side facing the
         * icon and EDGE for the outer side. Each has a WhenIcon variant used only for LOCKED, the
         * one status that draws the lock drawable.
         */
        private fun getTextPaddingRes(kind: PaddingKind, status: LevelStatus) =
            when (kind) {
                PaddingKind.ICON -> when (status) {
                    LevelStatus.LOCKED -> R.dimen.levelViewTextPaddingIconWhenIcon
                    else -> R.dimen.levelViewTextPaddingIcon
                }

                PaddingKind.EDGE -> when (status) {
                    LevelStatus.LOCKED -> R.dimen.levelViewTextPaddingEdgeWhenIcon
                    else -> R.dimen.levelViewTextPaddingEdge
                }
            }
    }
}
