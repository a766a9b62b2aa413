/*
 * Handles the current daily games response. A non-null games list is saved to the content provider
 * by a background task whose listener reloads the grid. A null list empties the adapter instead.
 * In both cases a challenges request follows, and its response goes to the fragment's challenges
 * listener.
 */
package com.cydario.ui.fragments.daily;

import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.daily.DailyCurrentGameData;
import com.cydario.backend.entity.api.daily.DailyCurrentGamesItem;
import com.cydario.backend.helpers.LoadHelper;
import com.cydario.backend.tasks.RequestJsonTask;
import com.cydario.db.tasks.SaveDailyCurrentGamesListTask;
import com.cydario.ui.fragments.CommonLogicFragment.ChessLoadUpdateListener;

import java.util.List;

/**
 * called on data request for current games
 *
 * data storages updated
 */
class DailyCurrentsUpdateListener extends ChessLoadUpdateListener<DailyCurrentGamesItem>
{
	final DailyGamesFragmentTablet fragment;

	DailyCurrentsUpdateListener(DailyGamesFragmentTablet fragment)
	{
		super(fragment, DailyCurrentGamesItem.class);

		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void updateData(DailyCurrentGamesItem response)
	{
		super.updateData(response);

		//save data to storage
		List<DailyCurrentGameData> list = response.getData();
		// A null data list leaves nothing to save, so the adapter's cursor is dropped rather than
		// keeping games from an earlier load.
		if (list != null) {
			new SaveDailyCurrentGamesListTask(fragment.saveCurrentGamesListUpdateListener, list, getMeContext()
					.getContentResolver(), fragment.getUsername(), fragment.getAppData().getUserAvatar()).executeTask();
		} else {
			//clear adapter. remove old data
			fragment.currentGamesMyCursorAdapter.changeCursor(null);
		}

		//after that updating challenges data
		LoadItem challengeItem = LoadHelper.getDailyChallenges(fragment.getUserToken());
		// This is the only place the challenges request is issued, so it follows every games
		// response; its listener then stores the challenges and reloads the grid.
		new RequestJsonTask<>(fragment.dailyChallengesUpdateListener)
		    .execute(challengeItem);
	}
}
