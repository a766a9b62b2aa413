/*
 * A ConstraintLayout that inflates a progress bar and a level view from its binding and passes
 * level and progress values straight through to them.
 */
package com.cydario.lessons.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydario.lessons.databinding.ViewProgressBinding
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece

/**
 * Progress bar with level
 */
class LessonsProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var level: LevelItem = LevelItem(1, LevelPiece.PAWN, 1, 0)

    private var binding: ViewProgressBinding =
        ViewProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Clearing the indeterminate drawable and the indeterminate mode makes the bar draw only the
     * value passed to setProgress.
     */
    init {
        binding.progress.also {
            it.indeterminateDrawable = null
            it.isIndeterminate = false
        }
    }

    /**
     * Set level number and status
     */
    internal fun setLevel(value: LevelItem) {
        binding.level.setLevel(value)
    }

    /**
     * Set progress as percent
     */
    internal fun setProgress(progress: Int) {
        // The true flag animates the bar from its current value to the new one, and ProgressBar
        // itself clamps values outside its min..max range.
        binding.progress.setProgress(progress, true)
    }
}
