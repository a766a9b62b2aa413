/*
 * Wraps only an integer key and, called with a Composer and an Integer, renders the add-friends
 * prompt preview; this call takes the composer first and the key second.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class KeyedContent implements Function2 {
	public final int key;

	public KeyedContent(
			int i) {
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		return ChallengeScreenKt.AddFriendsPromptPreview(composer,key);
	}
}
