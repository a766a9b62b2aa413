/*
 * Handles the daily-challenges response by storing its items on the fragment and then rebuilding
 * the games grid from the database.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.backend.entity.api.daily.DailyChallengeItem;
import com.cydario.ui.fragments.CommonLogicFragment.ChessLoadUpdateListener;

/**
 * store received challenges and reload games list
 */
class DailyChallengesUpdateListener extends ChessLoadUpdateListener<DailyChallengeItem>
{
	final DailyGamesFragmentTablet fragment;

	DailyChallengesUpdateListener(DailyGamesFragmentTablet fragment)
	{
		super(fragment, DailyChallengeItem.class);

		this.fragment = fragment;
	}

	@Override
	public void updateData(DailyChallengeItem response)
	{
		//update adapter with data
		fragment.challengesList = response.getData();
		// The reload ends in updateUiData, which merges challengesList into the games cursor, so
		// the list must be assigned before this call.
		fragment.loadCurrentGamesFromDb();
	}
}
