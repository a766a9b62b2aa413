/*
 * Names an animation either as a Rive resource with a state machine name, or as a Lottie resource.
 */
package com.cydario.bots.model

sealed class AnimationSource {
    data class Rive(val riveRes: Int, val stateMachineName: String) : AnimationSource()
    data class Lottie(val lottieRes: Int) : AnimationSource()
}
