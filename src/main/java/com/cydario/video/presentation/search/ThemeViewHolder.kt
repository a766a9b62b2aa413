/*
 * Holds a theme row's binding for ThemeAdapter and hands the click listener to
 * ClickableViewHolder.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.SearchThemeItemBinding
import com.cydario.video.model.ThemeDisplayItem

internal class ThemeViewHolder(
    val binding: SearchThemeItemBinding,
    onItemClickListener: (ThemeDisplayItem) -> Unit,
) : ClickableViewHolder<SearchThemeItemBinding, ThemeDisplayItem>(binding, onItemClickListener)
