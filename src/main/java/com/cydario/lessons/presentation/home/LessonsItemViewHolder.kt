/*
 * Defines the RecyclerView holders for the lessons list, one per row kind. Each keeps its view
 * binding, and the level row also stores its level and selection flag.
 */
package com.cydario.lessons.presentation.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydario.lessons.databinding.LessonsListHeaderBinding
import com.cydario.lessons.databinding.LessonsListLearnToPlayBinding
import com.cydario.lessons.databinding.LessonsListTokenBinding
import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.LevelPiece

/**
 * Sealed, so a when over holders can cover every row kind.
 */
internal sealed class LessonsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class LevelItemViewHolder(val binding: LessonsListTokenBinding) : LessonsItemViewHolder(binding.root) {
        /**
         * Default level held until a real one is assigned.
         */
        var level: LevelItem = LevelItem(0, LevelPiece.PAWN, 1, 0)
        var isSelected: Boolean = false
    }

    class FrameItemViewHolder(val binding: LessonsListHeaderBinding) : LessonsItemViewHolder(binding.root)

    class ConstraintItemViewHolder(val binding: LessonsListLearnToPlayBinding) : LessonsItemViewHolder(binding.root)
}
