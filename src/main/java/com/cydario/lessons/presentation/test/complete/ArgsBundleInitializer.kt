package com.cydario.lessons.presentation.test.complete

import android.os.Bundle
import com.cydario.rewards.model.RewardsBalance

/**
 * Writes the lesson score and the nullable reward into a bundle, under the keys that
 * LessonCompleteFragment reads back in onCreateView.
 */
class ArgsBundleInitializer(val score: Int, val reward: RewardsBalance?) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putInt("arg_lesson_score", score)
        bundle.putParcelable("ARG_LESSON_REWARD", reward)
    }
}
