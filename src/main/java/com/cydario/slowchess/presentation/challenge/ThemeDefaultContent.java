/*
 * Holds the challenge view model and an action callback and, when called with a Composer and an
 * Integer, renders the full challenge screen and returns Unit.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeDefaultContent implements Function2 {
	public final SlowChessChallengeViewModel state;
	public final Function0 onAction;

	public ThemeDefaultContent(
			SlowChessChallengeViewModel state,
			Function0 onAction,
			int i
			) {
		this.state=state;
		this.onAction=onAction;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		int i;
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// The value passed to the screen is derived from the constant 1, not from the incoming
		// Integer.
		i= a3_2.a(1);
		ChallengeScreenKt.ChallengeScreen(state, onAction,composer,i);
		return Unit.INSTANCE;
	}
}
