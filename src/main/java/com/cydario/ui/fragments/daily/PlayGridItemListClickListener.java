/*
 * Routes taps on the three play options in the header grid: position 0 opens the live new-game
 * screen, 1 the new daily game screen and 2 bot selection. Other positions are ignored.
 */
package com.cydario.ui.fragments.daily;

import android.view.View;
import android.widget.AdapterView;

import com.cydario.ui.fragments.comp.ChooseBotFragment;
import com.cydario.ui.fragments.live.NewGameLiveFragment;

class PlayGridItemListClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * These positions must match the order in which addPlayGrid adds its items.
	 */
	static final int FAST = 0, SLOW = 1, COMP = 2;

	final DailyGamesFragmentTablet fragment;

	PlayGridItemListClickListener(DailyGamesFragmentTablet fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case FAST:{
				fragment.getParentFace().openFragment(new NewGameLiveFragment());
			}
			break;

			case SLOW:{
				fragment.getParentFace().openFragment(com.cydario.ui.fragments.daily.NewGameDailyFragment.newInstance());
			}
			break;

			case COMP:{
				fragment.getParentFace().openFragment(new ChooseBotFragment());
			}
			break;

			default:
				break;
		}
	}
}
