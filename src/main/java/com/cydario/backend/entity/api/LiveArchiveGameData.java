/*
 * Extends the daily finished game data with one extra text field for the game's time class.
 */
package com.cydario.backend.entity.api;

import com.cydario.backend.entity.api.daily.DailyFinishedGameData;

public class LiveArchiveGameData extends DailyFinishedGameData {
	
	private String game_time_class;
	
	public String getGameTimeClass() {
		return game_time_class;
	}
	
	public void setGameTimeClass(String gameTimeClass) {
		this.game_time_class = gameTimeClass;
	}

}
