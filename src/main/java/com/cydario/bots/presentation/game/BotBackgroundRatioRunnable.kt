/*
 * Applies an orientation-dependent aspect ratio to the bot background view. It measures the root
 * view, asks the owning fragment whether that size counts as landscape, stores the chosen ratio
 * string on the fragment and rewrites the root's constraints with it.
 */
package com.cydario.bots.presentation.game

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cydario.R
import com.cydario.bots.databinding.BotsFragmentBinding

class BotBackgroundRatioRunnable(
    layout: ConstraintLayout,
    private val binding: BotsFragmentBinding,
    private val owner: BotGameFragment,
) : Runnable {
    override fun run() {
        val width = binding.root.width
        val height = binding.root.height
        val isHorizontal = isLandscapeLayout(owner, width, height)
        val constraintSet = ConstraintSet()
        // Cloning the current constraints keeps every other constraint, so applyTo changes only
        // the background's ratio.
        constraintSet.clone(binding.root)
	    val ratioString = when (isHorizontal) {
		    true -> owner.getString(R.string.botBackgroundRatioHorizontal)
		    false -> owner.getString(R.string.botBackgroundRatio)
	    }
	    owner.ratio = ratioString
	    val ratio = owner.ratio
	    constraintSet.setDimensionRatio(binding.botBackground.id, ratio)
	    constraintSet.applyTo(binding.root)
    }
}
