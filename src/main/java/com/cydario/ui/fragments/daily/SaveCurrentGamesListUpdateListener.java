/*
 * Called when the background save of current daily games reports data; it ignores the payload and
 * reloads the grid from the database so the saved games appear.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.backend.entity.api.daily.DailyCurrentGameData;
import com.cydario.ui.fragments.CommonLogicFragment.ChessUpdateListener;

class SaveCurrentGamesListUpdateListener extends ChessUpdateListener<DailyCurrentGameData>
{
	final DailyGamesFragmentTablet fragment;

	SaveCurrentGamesListUpdateListener(DailyGamesFragmentTablet fragment)
	{
		super(fragment);

		this.fragment = fragment;
	}

	@Override
	public void updateData(DailyCurrentGameData response)
	{
		//update adapter
		fragment.loadCurrentGamesFromDb();
	}
}
