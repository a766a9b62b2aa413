/*
 * Captures a player, a layout modifier, an enabled flag, a click callback and a key, and when
 * called with a Composer and an Integer renders the friend card preview.
 */
package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.d_2;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerHeaderContent implements Function2 {
	public final PlayerInfo player;
	public final d_2 modifier;
	public final boolean enabled;
	public final Function0 onClick;
	public final int key;

	public PlayerHeaderContent(
			PlayerInfo playerInfo,
			d_2 modifier,
			boolean z,
			Function0 function0,
			int i) {
		this.player=playerInfo;
		this.modifier=modifier;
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
		// The preview takes key and composer first, then modifier before player, so the order
		// differs from the constructor's.
		return ChallengeScreenKt.FriendCardPreview(key, composer, modifier, player, onClick, enabled);
	}
}
