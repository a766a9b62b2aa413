/*
 * Draws one level token whose image, number label and progress ring depend on the level and its
 * LessonLevelTokenStatus. Setting either level or tokenStatus stores the value and redraws the
 * whole token from both. The two can therefore be set in any order, and the final pair decides the
 * look. A click handler can be attached to the token image and removed by passing null.
 */
package com.cydario.lessons.presentation.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.cydario.R
import com.cydario.lessons.databinding.LessonsLevelTokenBinding
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece

class LessonsLevelTokenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = LessonsLevelTokenBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Defaults are not drawn at construction; nothing renders until level or tokenStatus is first
     * assigned.
     */
    private var currentLevel: LevelItem = LevelItem(1L, LevelPiece.PAWN, 1, 0)
    private var currentTokenStatus: LessonLevelTokenStatus = LessonLevelTokenStatus.Locked
    private var onTokenClick: (() -> Unit)? = null

    internal var level: LevelItem
        get() = currentLevel
        set(value) {
            currentLevel = value
            renderLevelToken()
        }

    internal var tokenStatus: LessonLevelTokenStatus
        get() = currentTokenStatus
        set(value) {
            currentTokenStatus = value
            renderLevelToken()
        }

    internal fun setOnTokenClickListener(onTokenClick: (() -> Unit)?) {
        this.onTokenClick = onTokenClick

        // The platform listener reads the field at click time rather than holding the lambda
        // itself. A null argument clears the listener.
        binding.tokenImage.setOnClickListener(onTokenClick?.let {
            View.OnClickListener { this.onTokenClick?.invoke() }
        })
        // Passing null to setOnClickListener does not reset clickability, so this line makes sure
        // a removed handler leaves the image non-clickable.
        binding.tokenImage.isClickable = this.onTokenClick != null
    }

    private fun renderLevelToken() {
        when (val tokenStatus = currentTokenStatus) {
            LessonLevelTokenStatus.Locked -> {
                binding.tokenImage.setImageResource(R.drawable.ic_lesson_token_locked)
                binding.levelText.isVisible = false
                // isInvisible keeps the ring's layout space, while the label is set to GONE.
                binding.progressIndicator.isInvisible = true
            }
            is LessonLevelTokenStatus.Active -> {
                // The image is picked by piece. The when has no else branch, so any new LevelPiece
                // needs an entry here.
                binding.tokenImage.setImageResource(
                    when (currentLevel.piece) {
                        LevelPiece.PAWN -> R.drawable.ic_lesson_token_pawn
                        LevelPiece.KNIGHT -> R.drawable.ic_lesson_token_knight
                        LevelPiece.BISHOP -> R.drawable.ic_lesson_token_bishop
                        LevelPiece.ROOK -> R.drawable.ic_lesson_token_rook
                        LevelPiece.QUEEN -> R.drawable.ic_lesson_token_queen
                        LevelPiece.KING -> R.drawable.ic_lesson_token_king
                        LevelPiece.SUPERKING -> R.drawable.ic_lesson_token_superking
                    }
                )
                binding.levelText.isVisible = true
                // Color is set each time because Passed changes it and the same view can switch
                // states.
                binding.levelText.setTextColor(binding.levelText.context.getColor(android.R.color.white))
                binding.levelText.text = "${currentLevel.number}"
                // The ring is hidden, and setProgress skipped, when no progress is available. For
                // example, Active(true, 40) shows the ring and animates it to 40.
                binding.progressIndicator.isInvisible = !tokenStatus.progressAvailable
                if (tokenStatus.progressAvailable) {
                    binding.progressIndicator.setProgress(tokenStatus.progress, true)
                }
            }
            LessonLevelTokenStatus.Passed -> {
                // Passed shows the completion image, plus the level number in the completion
                // color, with no ring.
                binding.tokenImage.setImageResource(R.drawable.ic_lesson_token_complete)
                binding.levelText.isVisible = true
                binding.progressIndicator.isInvisible = true
                binding.levelText.setTextColor(
                    binding.levelText.context.getColor(R.color.lessonCompleteTextColor),
                )
                binding.levelText.text = "${currentLevel.number}"
            }
        }
    }
}
