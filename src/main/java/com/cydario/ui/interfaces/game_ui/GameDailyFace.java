/*
 * Extends the network game callbacks with opening conditions and toggling a conditions button.
 */
package com.cydario.ui.interfaces.game_ui;

public interface GameDailyFace extends GameNetworkFace {
	public void openConditions();
	public void showConditionsBtn(boolean show);
}
