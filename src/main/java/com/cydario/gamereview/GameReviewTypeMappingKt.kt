/*
 * Maps a review's game type to an analytics category and to an access category. Analytics folds
 * every bot kind into one value, while access keeps each bot kind distinct. Both when expressions
 * are exhaustive over the sealed hierarchy, so a new subtype will not compile until it is mapped
 * here.
 */
package com.cydario.gamereview

import com.cydario.analytics.event.gamereview.GameReviewType
import com.cydario.gamereview.access.data.AccessGameType

fun GameReviewGameType.toAnalyticsType(): GameReviewType = when(this) {
    is GameReviewGameType.Live -> GameReviewType.FastChess
    is GameReviewGameType.Slow -> GameReviewType.SlowChess
    is GameReviewGameType.Bot -> GameReviewType.Bot
}

fun GameReviewGameType.toAccessType(): AccessGameType = when(this) {
    is GameReviewGameType.Live -> AccessGameType.FAST
    is GameReviewGameType.Slow -> AccessGameType.SLOW
    is GameReviewGameType.Bot.Robot -> AccessGameType.BOT
    is GameReviewGameType.Bot.Animal -> AccessGameType.ANIMAL
    is GameReviewGameType.Bot.Personality -> AccessGameType.PERSONALITY
}
