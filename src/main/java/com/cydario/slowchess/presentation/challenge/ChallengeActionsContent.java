/*
 * Bundles a challenge screen state, five callbacks and an integer key so the content preview can
 * be rendered later as a function of a Composer and an Integer.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChallengeActionsContent implements Function2 {
	public final SlowChessChallengeViewModel.State state;
	public final Function0 onBack;
	public final Function1 onSelect;
	public final Function0 onDecline;
	public final Function0 onAccept;
	public final Function0 onDismiss;
	public final int key;

	public ChallengeActionsContent(
			SlowChessChallengeViewModel.State state,
			Function0 function0,
			Function1 function1,
			Function0 function02,
			Function0 function03,
			Function0 function04,
			int i) {
		this.state=state;
		this.onBack=function0;
		this.onSelect=function1;
		this.onDecline=function02;
		this.onAccept=function03;
		this.onDismiss=function04;
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		// Arguments go out in a different order from the constructor: back, decline, accept,
		// dismiss, then the select callback last; reordering one side without the other would
		// silently swap handlers of the same type.
		return ChallengeScreenKt.ChallengeScreenContentPreview(key,composer,state,onBack,onDecline,onAccept,onDismiss,onSelect);
	}
}
