/*
 * Runs once the fragment's views are measured and adds up the vertical space that the bot
 * background, the player pieces and the hint need. When that total exceeds the root's height, it
 * swaps the background's dimension ratio for a flatter one chosen by orientation. The root's
 * existing constraints are cloned first, so everything else stays as it was.
 */
package com.cydario.bots.presentation.game

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydario.R
import com.cydario.bots.databinding.BotsFragmentBinding

class BackgroundRatioLayout(layout: ConstraintLayout, private val binding: BotsFragmentBinding, private val fragment: BotsGameFragment) : Runnable {
    override fun run() {
        val binding = binding
        val hintHeightWithMargin = binding.hint.height + ((binding.hint.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        val screenWidth = binding.root.width
        val screenHeight = binding.root.height
        // Background height is the screen width plus the background view's own height. For
        // example, width 1080, background 200, pieces 150 with a 16 margin and hint 60 with a 24
        // margin give 1280, 1446 and then 1530, so a 1400-tall root triggers the swap.
        val backgroundHeight = screenWidth + binding.botBackground.height
        val playerPiecesHeightWithMargin = backgroundHeight + binding.playerPieces.height + ((binding.playerPieces.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        val availableHeight = playerPiecesHeightWithMargin + hintHeightWithMargin

        val isLandscape = fragment.isLandscapeLayout(screenWidth, screenHeight)
        val constraintLayout = binding.root
        val set = ConstraintSet()
        set.clone(constraintLayout)
        // Content doesn't fit on screen: switch the background to a flatter ratio
        if (availableHeight > screenHeight) {
            val ratio = when (isLandscape) {
                true -> fragment.getString(R.string.botBackgroundRatioHorizontal)
                false -> fragment.getString(R.string.botBackgroundRatioHorizontalShort)
            }

            fragment.ratio = ratio
            set.setDimensionRatio(binding.botBackground.id, fragment.ratio)
        }
        set.applyTo(binding.root)
    }
}
