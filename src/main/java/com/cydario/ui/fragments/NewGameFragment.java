/*
 * Builds a two-section play menu and opens the next screen when a row is tapped. init wraps two
 * lists of selection items in PlayItemsAdapter instances and adds them to the sectioned adapter.
 * The order of adding makes the first list section 0 and the second section 1. onItemClick
 * resolves the tapped row's section and then, by its raw list position, opens one of four
 * fragments through the parent's openFragment.
 */
package com.cydario.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cydario.R;
import com.cydario.ui.adapters.CustomSectionedAdapter;
import com.cydario.ui.adapters.PlayItemsAdapter;
import com.cydario.ui.fragments.comp.ChooseBotFragment;
import com.cydario.ui.fragments.comp.PracticePositionsFragment;
import com.cydario.ui.fragments.daily.NewGameDailyFragment;
import com.cydario.ui.fragments.live.NewGameLiveFragment;
import com.cydario.ui.fragments.welcome.WelcomePlayFragment;

import java.util.ArrayList;

public class NewGameFragment extends WelcomePlayFragment {

	public static final String TAG = "NewGameFragment";

	// ================================================================
	// INITIALIZATION METHODS
	// ========================================================

	@Override
	protected void init() {
		// Sections are indexed in the order they are added below, and the switch in onItemClick
		// depends on that order.
		sectionedAdapter = new CustomSectionedAdapter(this, R.layout.S);

		// Player kid items
		kidItems = new ArrayList<>();
		kidItems.add(getSelectionItem(R.drawable.U9, R.string.s5));
		kidItems.add(getSelectionItem(R.drawable.V9, R.string.cj));

		// Play with computer items
		compItems = new ArrayList<>();
		compItems.add(getSelectionItem(R.drawable.a9, R.string.O2));
		compItems.add(getSelectionItem(R.drawable.W9, R.string.Pg));

		// populate lists
		kidItemsAdapter = new PlayItemsAdapter(getActivity(), kidItems, getAdapterLayoutId());
		compItemsAdapter = new PlayItemsAdapter(getActivity(), compItems, getAdapterLayoutId());

		// This section has no header, so its rows come before the titled computer section.
		sectionedAdapter.addSectionWithoutHeader(kidItemsAdapter);
		sectionedAdapter.addSection(getString(R.string.pg), compItemsAdapter);
	}

	// ================================================================
	// OVERRIDE METHODS
	// ==========================================================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// A list header view shifts every row down by one, so the position is lowered by one
		// before the adapter looks up the section.
		int headerOffset = listView.getHeaderViewsCount() > 0 ? -1 : 0;
		int section = sectionedAdapter.getCurrentSection(position + headerOffset);
		switch (section) {
			case 0: // kid section
				// The inner switches test the unadjusted position. With one header view, tapping
				// position 1 gives adjusted 0 and section 0, which opens the live screen. Position
				// 4 gives adjusted 3 and opens the bot chooser if that falls in section 1. Any
				// position not listed does nothing.
				switch (position) {
					case 1:
						getParentFace().openFragment(new NewGameLiveFragment(), "NewGameLiveFragment");
						break;
					case 2:
						getParentFace().openFragment(NewGameDailyFragment.newInstance(), "NewGameDailyFragment");
						break;
				}
				break;

			case 1: // computer section
				switch (position) {
					case 4:
						getParentFace().openFragment(new ChooseBotFragment(), "ChooseBotFragment");
						break;
					case 5:
						getParentFace().openFragment(new PracticePositionsFragment(), "PracticePositionsFragment");
						break;
				}
				break;
		}
	}

}
