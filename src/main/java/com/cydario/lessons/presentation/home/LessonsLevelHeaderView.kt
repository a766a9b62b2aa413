package com.cydario.lessons.presentation.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydario.R
import com.cydario.lessons.databinding.LessonsLevelHeaderBinding
import com.cydario.utils.user.LevelPiece

class LessonsLevelHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflates with this view as parent, so the header layout's views become children of this
     * FrameLayout.
     */
    private val binding = LessonsLevelHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows a level header whose image and title depend on the chess piece. Assigning piece is the
     * only way its content changes. The PAWN default is just a field value: the property
     * initializer does not run the custom setter, so nothing is shown until piece is first
     * assigned.
     */
    internal var piece: LevelPiece = LevelPiece.PAWN
        set(value) {
            field = value

            // Each piece maps to a drawable and string pair; for example, ROOK gives
            // ic_level_header_rook and R.string.rook. The when has no else branch, so any new
            // LevelPiece entry must be added here.
            val (image, title) = when (value) {
                LevelPiece.PAWN -> R.drawable.ic_level_header_pawn to R.string.pawn
                LevelPiece.KNIGHT -> R.drawable.ic_level_header_knight to R.string.knight
                LevelPiece.BISHOP -> R.drawable.ic_level_header_bishop to R.string.bishop
                LevelPiece.ROOK -> R.drawable.ic_level_header_rook to R.string.rook
                LevelPiece.QUEEN -> R.drawable.ic_level_header_queen to R.string.queen
                LevelPiece.KING -> R.drawable.ic_level_header_king to R.string.king
                LevelPiece.SUPERKING -> R.drawable.ic_level_header_superking to R.string.super_king
            }

            binding.image.setImageResource(image)
            binding.title.setText(title)
        }
}
