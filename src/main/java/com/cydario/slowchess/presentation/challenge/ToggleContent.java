/*
 * Captures an enabled flag, a click callback and a key; when called with a Composer and an Integer
 * it renders the dismiss-bar preview, passing key, composer, callback and then the flag, and
 * returns its result.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
	public final boolean enabled;
	public final Function0 onClick;
	public final int key;

	public ToggleContent(
			boolean z,
			Function0 function0,
			int i) {
		this.enabled=z;
		this.onClick=function0;
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		return ChallengeScreenKt.ChallengeDismissBarPreview(key, composer, onClick, enabled);
	}
}
