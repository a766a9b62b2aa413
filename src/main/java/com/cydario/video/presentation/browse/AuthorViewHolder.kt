/*
 * Wraps an author row binding and its click callback in ClickableViewHolder, keeping binding
 * public so the adapter can fill its views.
 */
package com.cydario.video.presentation.browse

import com.cydario.utils.widget.ClickableViewHolder
import com.cydario.video.databinding.AuthorItemBinding
import com.cydario.video.model.AuthorDisplayItem

class AuthorViewHolder(val binding: AuthorItemBinding, onItemClickListener: (AuthorDisplayItem) -> (Unit)) :
    ClickableViewHolder<AuthorItemBinding, AuthorDisplayItem>(binding, onItemClickListener)
