/*
 * Converts an authors response into display items, optionally removing the CydaRioTV author, and
 * copies username, title and avatar URL into each item in the original order.
 */
package com.cydario.video.presentation

import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.AuthorsItem
import javax.inject.Inject

private const val CHESS_KID_TV_AUTHOR = "CydaRioTV"

class AuthorsDisplayItemsMapper @Inject constructor() {

    fun mapToDisplayItems(from: AuthorsItem, filterCydaRioTv: Boolean): List<AuthorDisplayItem> {
        // The sequence applies filter and map lazily, one element at a time, and builds a single
        // list at toList; an empty items list yields an empty result.
        return from.items
            .asSequence()
            .filter {
                // When filterCydaRioTv is true, only authors named exactly CydaRioTV are
                // dropped; otherwise every author passes.
                !filterCydaRioTv || it.username != CHESS_KID_TV_AUTHOR
            }
            .map {
                AuthorDisplayItem(
                    username = it.username,
                    chessTitle = it.chessTitle,
                    avatarUrl = it.avatar,
                )
            }
            .toList()
    }
}
