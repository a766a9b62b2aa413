/*
 * Adapts a game state, a change callback and an integer key into a two-argument function that
 * takes a Composer and an Integer and renders the accept-draw sheet through
 * SlowChessScreenKt.AcceptDrawSheet, returning whatever that call returns.
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.slowchess.data.GameState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
	public final GameState source;
	public final Function1 onChange;
	public final int key;

	public ContentLambda(
			GameState gameState,
			Function1 function1,
			int i) {
		this.source=gameState;
		this.onChange=function1;
		this.key=i;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(
			Object obj,
			Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		return SlowChessScreenKt.AcceptDrawSheet(key,composer,source,onChange);
	}
}
