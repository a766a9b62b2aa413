package com.cydario.lcc.newlcc.presentation.game

import com.cydario.live.model.ChallengeState

/** Extracts the [ChallengeState] (first element) from the pair. */
internal fun Pair<ChallengeState, *>.extractChallengeState(): ChallengeState = first
