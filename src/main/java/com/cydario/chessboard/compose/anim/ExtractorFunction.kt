/*
 * Picks its extraction by kind: 0 returns the item as a Long, 1 a User's username, and any other
 * kind a VideoDisplayItem's source.
 */
package com.cydario.chessboard.compose.anim

import com.dorvolio.live.client.user.User
import com.cydario.video.model.VideoDisplayItem

class ExtractorFunction(val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(item: Any?): Any? = when (kind) {
        0 -> (item as Long).toLong()
        1 -> (item as User).username
        else -> (item as VideoDisplayItem).videoItem.source
    }
}
