/*
 * Captures a challenge screen state, a callback and a key, and when called with a Composer and an
 * Integer renders the challenge-sent dialog preview by passing key, composer, state and callback
 * in that order, returning its result.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChallengeContentWrapper implements Function2 {
	public final SlowChessChallengeViewModel.State scope;
	public final Function0 content;
	public final int key;

	public ChallengeContentWrapper(
			SlowChessChallengeViewModel.State state,
			Function0 content2,
			int i) {
		this.scope=state;
		this.content=content2;
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		return ChallengeScreenKt.ChallengeSentDialogPreview(key, composer, scope, content);
	}
}
