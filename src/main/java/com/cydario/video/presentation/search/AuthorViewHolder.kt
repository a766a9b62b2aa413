/*
 * Holds one inflated author row and passes its binding and click callback to ClickableViewHolder,
 * exposing binding for the adapter's bind code.
 */
package com.cydario.video.presentation.search

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.SearchAuthorItemBinding
import com.cydario.video.model.AuthorDisplayItem

internal class AuthorViewHolder(
    val binding: SearchAuthorItemBinding,
    onItemClickListener: (AuthorDisplayItem) -> Unit,
) : ClickableViewHolder<SearchAuthorItemBinding, AuthorDisplayItem>(binding, onItemClickListener)
