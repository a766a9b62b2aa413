/*
 * Turns an authors response into display items, dropping the CydaRioTV author when hideCydaRioTv
 * is set.
 */
package com.cydario.video.presentation

import com.cydario.video.model.AuthorsItem

internal fun AuthorsItem.toAuthorDisplayList(hideCydaRioTv: Boolean) =
    items.asSequence()
        .filter(AuthorNameFilter(hideCydaRioTv))
        .map(AuthorDisplayMapper())
        .toList()
