/*
 * Switches on `kind` to flip the board, read the "video" extra from the details activity's intent,
 * or unwrap a Compose `State` value.
 */
package com.cydario.bots.presentation.game

import androidx.compose.runtime.State
import androidx.core.content.IntentCompat
import com.cydario.video.model.VideoDetailsDisplayItem
import com.cydario.video.presentation.details.VideoDetailsActivity

class VideoDetailsSupplier(private val kind: Int, private val arg: Any) : (() -> Any) {
    override fun invoke(): Any = when (kind) {
        0 -> (arg as BotGameFragment).onFlipBoardClicked()
        // The `!!` throws if the intent lacks the "video" extra.
        1 -> IntentCompat.getParcelableExtra(
            (arg as VideoDetailsActivity).intent,
            "video",
            VideoDetailsDisplayItem::class.java,
        )!!
        else -> requireNotNull((arg as State<*>).value)
    }
}
