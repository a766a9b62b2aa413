/*
 * Immutable bundle of one bot's avatar, animation and three background resources, chosen among by
 * getBackgroundResForRatio.
 */
package com.cydario.bots.model

import androidx.annotation.DrawableRes

data class BotVisuals(
    val botAvatarWithBackgroundRes: Int,
    val botAvatarNoBackgroundRes: Int,
    val animation: AnimationSource,
    @DrawableRes val botBackgroundHorizontalRes: Int,
    @DrawableRes val botBackgroundVerticalRes: Int,
    @DrawableRes val botBackgroundRes: Int,
)
