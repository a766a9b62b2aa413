package com.cydario.bots.presentation

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cydario.bots.model.BotAnimation

/**
 * Plays the segment of the bot's Lottie file that is marked with the animation's marker, looping it
 * when asked to.
 */
fun LottieAnimationView.playBotAnimation(botAnimation: BotAnimation, loopIdle: Boolean) {
    setMinAndMaxFrame(botAnimation.marker)
    repeatCount = if (loopIdle) LottieDrawable.INFINITE else 0
    playAnimation()
}
