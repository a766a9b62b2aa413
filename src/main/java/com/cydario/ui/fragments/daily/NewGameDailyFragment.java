/*
 * Shows the user's friends and lets them send a daily-game challenge to the chosen one.
 * onViewCreated injects friendsService, wires the play button and list, fills the list from the
 * local friends table, and then fetches friends from the network. That fetch saves the result to
 * the database and reloads the list. Tapping a row records opponentName; the play button builds a
 * DailyGameConfig with that name and posts a game seek. On success a dialog is shown, and its
 * callback sends the user to the home screen.
 */
package com.cydario.ui.fragments.daily;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.api.v1.FriendsService;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.daily.DailySeekItem;
import com.cydario.backend.helpers.LoadHelper;
import com.cydario.backend.tasks.RequestJsonTask;
import com.cydario.dagger.DaggerUtil;
import com.cydario.db.DbDataManager;
import com.cydario.db.DbHelper;
import com.cydario.db.DbScheme;
import com.cydario.logging.Logger;
import com.cydario.model.engine.configs.DailyGameConfig;
import com.cydario.ui.adapters.FriendsCursorAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.interfaces.ItemClickListener;
import com.cydario.utilities.DailyListHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import javax.inject.Inject;

public class NewGameDailyFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener,
            ChallengeCreatedDialogFragment.Listener, ItemClickListener {

	public static final String TAG = "NewGameDailyFragment";

	public static NewGameDailyFragment newInstance() {
		return new NewGameDailyFragment();
	}

	/**
	 * Built in onCreate by init and built again in onViewCreated by updateConfig, so each new view
	 * starts with a fresh builder.
	 */
	private DailyGameConfig.Builder dailyGameConfigBuilder;
	private FriendsCursorAdapter friendsCursorAdapter;
	/**
	 * The cursor the adapter currently shows, kept so it can be closed when a reload replaces it.
	 */
	private Cursor friendsCursor;
	/**
	 * Null until a row is tapped or, for non-kid users, until the first database row is read. It
	 * is empty when the tapped row's username matches R.string.s0.
	 */
	private String opponentName;

	@Inject
	FriendsService friendsService;
	private View playButton;
	private ListView listView;

	/**
	 * Starts from Disposables.a() so onDestroyView always has a non-null value to call o() on,
	 * even if no fetch was made.
	 */
	private Disposable disposable = Disposables.a();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logScreenView("New Game Daily");
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.c2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before fetchFriendsFromNetwork, which uses friendsService.
		// widgetsInit must come before loadFriendsFromDB, which sets the adapter on listView.
		performInjections();
		widgetsInit(view);
		updateConfig();
		loadFriendsFromDB();
		fetchFriendsFromNetwork();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.w8:
				createChallenge();
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// Called on the fetch subscription before the base class tears down the view whose list
		// the fetch's callback refills.
		disposable.o();
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The adapter returns the cursor itself, moved to the tapped row, so the username is read
		// from that row.
		Cursor data = (Cursor) friendsCursorAdapter.getItem(position);
		opponentName = DbDataManager.getString(data, "username");
		// A row whose username equals the resource string R.string.s0 yields an empty opponent
		// name instead of that text.
		if (opponentName.equals(getString(R.string.s0))) {
			opponentName = "";
		}
		friendsCursorAdapter.selectPosition(position);
	}

	@Override
	public void onChallengeCreated() {
		getParentFace().switchToHomeScreen();
	}

	@Override
	public Context getItemClickContext() {
		return getActivity();
	}

	private DailyGameConfig getDailyGameConfig(){
		// The name is applied at build time, so the builder always carries the latest tap or
		// default.
		dailyGameConfigBuilder.setOpponentName(opponentName);
		return dailyGameConfigBuilder.build();
	};

	private void fetchFriendsFromNetwork() {
		// The first callback saves the friends and reloads the list. The second only logs, leaving
		// the list filled from the database.
		disposable = friendsService.getFriends().c1(this::saveFriendsToDb, e -> Logger.errorWithThrowable(TAG, e, e.getMessage()));
	}

	private void updateConfig() {
		dailyGameConfigBuilder = new DailyGameConfig.Builder();
	}

	private void widgetsInit(View view){
		playButton = view.findViewById(R.id.w8);
		playButton.setOnClickListener(this);

		listView = view.findViewById(R.id.X5);
		listView.setOnItemClickListener(this);
	}

	private void createChallenge(){
		DailyGameConfig config = getDailyGameConfig();
		// Pairs the user token with the config. The reply is handled by
		// CreateChallengeUpdateListener.
		LoadItem item = LoadHelper.postGameSeek(getUserToken(), config);
		RequestJsonTask<DailySeekItem> task = new RequestJsonTask<DailySeekItem>(new CreateChallengeUpdateListener());
		task.executeTask(item);
	}

	private void loadFriendsFromDB() {
		ContentResolver resolver = getContentResolver();
		// Reads the friends table for the current username.
		Cursor cursor = DbDataManager.queryWithParams(resolver, DbHelper.userQueryForTable(getUsername(), DbScheme.Tables.FRIENDS));
		// For kids the cursor is replaced by DailyListHelper's version with a random user added,
		// and no default opponent is chosen. For other users the first row's username becomes the
		// default opponent.
		if (isKid()) {
			cursor = DailyListHelper.addRandomUserToCursor(cursor, getActivity());
		}else if (cursor != null) {
			if (cursor.moveToFirst()) {
				opponentName = DbDataManager.getString(cursor, "username");
			}
		}
		friendsCursorAdapter = new FriendsCursorAdapter(getActivity(), cursor, getImageFetcher());
		listView.setAdapter(friendsCursorAdapter);
		// The new adapter is attached before the old cursor is closed, and the identity check
		// keeps a reused cursor open, so the list never holds a closed cursor.
		if (friendsCursor != null && friendsCursor != cursor) {
			friendsCursor.close();
		}
		friendsCursor = cursor;
	}

	/**
	 * Runs as the success callback of getFriends. Reloading from the database afterwards refreshes
	 * the list with the saved data.
	 */
	private void saveFriendsToDb(List users) throws Exception {
		ContentResolver resolver = getContentResolver();
		DbDataManager.saveFriends(resolver, getUsername(), users);
		loadFriendsFromDB();
	}


	//On Response Update
	private class CreateChallengeUpdateListener extends ChessUpdateListener<DailySeekItem> {

		public CreateChallengeUpdateListener() {
			// Passes the response type DailySeekItem to ChessUpdateListener.
			super(DailySeekItem.class);
		}

		@Override
		public void updateData(DailySeekItem data) {
			// The fragment is handed to the dialog as its listener, so onChallengeCreated later
			// moves the user to the home screen.
			showChallengeCreatedDialog(NewGameDailyFragment.this);
		}

		@Override
		public void errorHandle(String errorText) {
			showErrorDialog(errorText);
		}

	}

	private void performInjections() {
		// Fills the @Inject field friendsService from the application component.
		DaggerUtil.getInstance().requireApplicationComponent().inject(this);
	}


	/**
	 * Does the same as updateConfig. onViewCreated replaces the builder made here.
	 */
	private void init() {
		dailyGameConfigBuilder = new DailyGameConfig.Builder();
	}

}
