/*
 * Holds a challenge state, one click callback and a key, and on each call with a Composer and an
 * Integer forwards key, composer, state and callback to the duplicate-challenge dialog preview,
 * returning what it returns.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableContent implements Function2 {
	public final SlowChessChallengeViewModel.State state;
	public final Function0 onClick;
	public final int key;

	public ClickableContent(
			SlowChessChallengeViewModel.State state,
			Function0 function0,
			int i) {
		this.state=state;
		this.onClick=function0;
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		return ChallengeScreenKt.DuplicateChallengeDialogPreview(key, composer, state, onClick);
	}
}
