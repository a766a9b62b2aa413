package com.cydario.video.presentation.search

import com.cydario.gamereview.review.presentation.composables.ValueDispatchLambda
import com.cydario.utils.widget.ItemClickViewHolder
import com.cydario.video.databinding.SearchThemeItemBinding
import com.cydario.video.model.ThemeDisplayItem

/**
 * binding is public so ThemeAdapter can set the title and checkmark when binding.
 */
internal class ThemeViewHolder(
    val binding: SearchThemeItemBinding,
    onItemClickListener: ValueDispatchLambda,
) : ItemClickViewHolder<SearchThemeItemBinding, ThemeDisplayItem>(binding, onItemClickListener)
