/*
 * Records that the rate-us prompt was shown whenever the review task completes.
 */
package com.cydario.bots.presentation.game

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RateUsCompleteListener(val fragment: BotGameFragment) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // `onComplete` fires for successful and failed tasks alike, so the prompt is marked shown
        // either way.
        fragment.rateUsManager.markPromptShown()
    }
}
