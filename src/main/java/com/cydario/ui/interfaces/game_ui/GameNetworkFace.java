/*
 * Adds to GameFace the move-submission controls: the submit layout toggle, playing or cancelling a
 * move, and going home.
 */
package com.cydario.ui.interfaces.game_ui;

public interface GameNetworkFace extends GameFace {

	public void showSubmitButtonsLay(boolean show);
	public void playMove();
	public void cancelMove();
	public void goHome();
}
