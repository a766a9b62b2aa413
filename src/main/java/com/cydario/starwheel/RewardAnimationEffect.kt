package com.cydario.starwheel

// Calls onFinished once the reward animation has reached its end.
internal fun RewardAnimationEffect(progress: ba.c_2, onFinished: () -> Unit) {
    // Exact float match: a value that never lands on 1f never calls onFinished.
    if (progress.value == 1f) {
        onFinished()
    }
}
