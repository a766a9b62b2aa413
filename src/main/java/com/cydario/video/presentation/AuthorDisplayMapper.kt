/*
 * Copies an author's username, chess title and avatar into a display item, and can be passed
 * straight to map.
 */
package com.cydario.video.presentation

import com.cydario.video.model.AuthorDisplayItem
import com.cydario.video.model.AuthorItem

internal class AuthorDisplayMapper : (AuthorItem) -> AuthorDisplayItem {

    override fun invoke(item: AuthorItem) = AuthorDisplayItem(item.username, item.chessTitle, item.avatar)
}
