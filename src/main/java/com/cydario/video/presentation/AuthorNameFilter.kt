/*
 * Keeps every author unless hideCydaRioTv is true; then it drops only the exact username
 * CydaRioTV.
 */
package com.cydario.video.presentation

import com.cydario.video.model.AuthorItem

internal class AuthorNameFilter(
    private val hideCydaRioTv: Boolean,
) : (AuthorItem) -> Boolean {

    override fun invoke(item: AuthorItem) = !hideCydaRioTv || item.username != "CydaRioTV"
}
