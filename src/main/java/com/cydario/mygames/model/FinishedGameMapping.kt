/*
 * Chooses the opponent's avatar for a finished game. Live and slow games resolve the opponent
 * user's avatar URL. Bot categories use the bundled image of the Bot whose code matches the
 * opponent code. A missing URL, an unmatched bot code and the OTHER category all give
 * AvatarSource.Default.
 */
package com.cydario.mygames.model

import com.cydario.api.model.FinishedGameCategory
import com.cydario.api.model.FinishedGameItem
import com.cydario.backend.image_load.ImageUrlResolver
import com.cydario.bots.model.Bot
import com.cydario.bots.model.getVisuals
import com.cydario.utils.chess.AvatarSource

fun FinishedGameItem.toAvatarSource(urlFixer: ImageUrlResolver): AvatarSource = when (category) {
    FinishedGameCategory.LIVE_CHESS, FinishedGameCategory.SLOW_CHESS -> {
        opponent.user?.avatar?.url
            ?.let { AvatarSource.Url(urlFixer.resolve(it)) }
            ?: AvatarSource.Default
    }
    FinishedGameCategory.ROBOT,
    FinishedGameCategory.PERSONALITY,
    FinishedGameCategory.ANIMAL -> {
        Bot.entries.firstOrNull { it.code == opponent.code }?.let {
            AvatarSource.Resource(it.getVisuals().botAvatarWithBackgroundRes)
        } ?: AvatarSource.Default
    }
    FinishedGameCategory.OTHER -> AvatarSource.Default
}
