/*
 * Returns true when the challenge states match: Absent only with Absent, IncomingChallenges only
 * when new equals old, and any two OutgoingChallenge states whatever they hold.
 */
package com.cydario.live

import com.cydario.live.model.ChallengeState

object LiveUpdateEquality : (ChallengeState, ChallengeState) -> Boolean {
    override fun invoke(old: ChallengeState, new: ChallengeState): Boolean {
        return when (old) {
            ChallengeState.Absent -> new == ChallengeState.Absent

            is ChallengeState.IncomingChallenges -> new is ChallengeState.IncomingChallenges && new == old

            is ChallengeState.OutgoingChallenge -> new is ChallengeState.OutgoingChallenge
        }
    }
}
