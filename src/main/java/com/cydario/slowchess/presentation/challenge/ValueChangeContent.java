/*
 * Captures a challenge state, a value-change callback, a dismiss callback and a key, and when
 * called with a Composer and an Integer renders the challenge body preview.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueChangeContent implements Function2 {
	public final SlowChessChallengeViewModel.State state;
	public final Function1 onValueChange;
	public final Function0 onDismiss;
	public final int key;

	public ValueChangeContent(
			SlowChessChallengeViewModel.State state,
			Function1 function1,
			Function0 function0,
			int i) {
		this.state=state;
		this.onValueChange=function1;
		this.onDismiss=function0;
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// The dismiss callback goes before the value-change callback here, the reverse of the
		// constructor order.
		return ChallengeScreenKt.ChallengeBodyPreview(key, composer, state, onDismiss, onValueChange);
	}
}
