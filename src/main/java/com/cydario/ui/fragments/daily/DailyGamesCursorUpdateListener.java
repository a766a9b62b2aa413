/*
 * Passes the cursor of stored daily games to the fragment's updateUiData. On error it passes null,
 * which updateUiData replaces with an empty cursor so any stored challenges can still be shown.
 */
package com.cydario.ui.fragments.daily;

import android.database.Cursor;

import com.cydario.ui.fragments.CommonLogicFragment.ChessUpdateListener;

class DailyGamesCursorUpdateListener extends ChessUpdateListener<Cursor>
{
	final DailyGamesFragmentTablet fragment;

	DailyGamesCursorUpdateListener(DailyGamesFragmentTablet fragment)
	{
		super(fragment);

		this.fragment = fragment;
	}


	@Override
	public void updateData(Cursor response)
	{
		super.updateData(response);

		fragment.updateUiData(response);
	}

	/**
	 * if error occurred when update loader
	 * @param errorCode {@link Integer}
	 */
	@Override
	public void errorHandle(Integer errorCode)
	{
		super.errorHandle(errorCode);

		//select empty Cursor
		fragment.updateUiData(null);
	}
}
