/*
 * Tablet screen that lists the user's current daily games and challenges in a grid, with a header
 * of play options and a footer level tile. On resume it chooses between a network refresh and the
 * local database. The network path chains DailyCurrentsUpdateListener (save games, then request
 * challenges) to DailyChallengesUpdateListener, while the save and event-bus handlers call
 * loadCurrentGamesFromDb. Every load ends in updateUiData, which merges the stored challengesList
 * into the games cursor before handing it to the adapter. The package-private listeners read and
 * write this fragment's fields directly, so init must run in onCreate before widgetsInit binds the
 * adapter in onViewCreated.
 */
package com.cydario.ui.fragments.daily;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydario.R;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.LessonsInfoItem;
import com.cydario.backend.entity.api.TacticTrainerItem;
import com.cydario.backend.entity.api.VideoSingleItem;
import com.cydario.backend.entity.api.daily.DailyChallengeItem;
import com.cydario.backend.events.BackgroundSyncEndedEvent;
import com.cydario.backend.events.BackgroundSyncStartedEvent;
import com.cydario.backend.events.ChallengesChangedEvent;
import com.cydario.backend.events.DailyGamesChangedEvent;
import com.cydario.backend.events.LessonsSavedEvent;
import com.cydario.backend.events.MoveUploadedEvent;
import com.cydario.backend.helpers.LoadHelper;
import com.cydario.backend.tasks.RequestJsonTask;
import com.cydario.backend.tasks.RequestNewJsonTask;
import com.cydario.dagger.DaggerUtil;
import com.cydario.db.DbDataManager;
import com.cydario.db.DbHelper;
import com.cydario.model.SelectionItem;
import com.cydario.mvvm.lessons.main.LessonsFragment;
import com.cydario.ui.adapters.DailyCurrentGamesCursorAdapter;
import com.cydario.ui.adapters.PlayItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.welcome.WelcomeHomeFragment;
import com.cydario.ui.interfaces.ItemClickListener;
import com.cydario.ui.views.HeaderFooterGridView;
import com.cydario.utilities.DailyListHelper;
import com.cydario.utilities.DiagramsHelper;
import com.cydario.utilities.LevelUtil;
import com.cydario.utils.StringUtil;
import com.cydario.widgets.MyProgressBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

public class DailyGamesFragmentTablet extends CommonLogicFragment
		implements AdapterView.OnItemClickListener, ItemClickListener
{

	static final String TAG = "DailyGamesFragmentTablet";

	/**
	 * Bundle keys under which onSaveInstanceState stores, and onViewCreated restores, the tactic,
	 * video and challenge data.
	 */
	private static final String TACTICS_DATA_KEY = "tactics_data";
	private static final String VIDEO_DATA_KEY = "video_data";
	private static final String CHALLENGES_DATA_KEY = "challenges_data";

	@Inject
	LevelUtil levelUtil;

	@BindView(R.id.gridView)
	HeaderFooterGridView gridView;

	@BindView(R.id.userName)
	TextView userName;

	@BindView(R.id.userAvatar)
	ImageView userAvatar;

	/**
	 * Level tile widgets, looked up in addLevelView and filled by LessonUpdateListener.
	 */
	TextView levelTxt;
	TextView starsCntTxt;
	MyProgressBar progressBar;

	private TacticTrainerItem.Data tacticSingleData;

	private VideoSingleItem.Data videoSingleData;

	@Inject
	DiagramsHelper diagramsHelper;

	/**
	 * Each listener below holds this fragment, is created once in init, and reaches the fragment's
	 * package-private fields directly.
	 */
	private DailyCurrentsUpdateListener dailyCurrentsUpdateListener;
	DailyChallengesUpdateListener dailyChallengesUpdateListener;
	DailyCurrentGamesCursorAdapter currentGamesMyCursorAdapter;
	private DailyGamesCursorUpdateListener dailyGamesCursorUpdateListener;
	SaveCurrentGamesListUpdateListener saveCurrentGamesListUpdateListener;
	/**
	 * Passed to SaveLessonInfoTask and uses only the base ChessUpdateListener behaviour.
	 */
	CommonLogicFragment.ChessUpdateListener<LessonsInfoItem.Data> lessonInfoSaveListener;

	//data storages
	List<DailyChallengeItem.Data> challengesList; //data comes from backend

	public static DailyGamesFragmentTablet newInstance() {
		return new DailyGamesFragmentTablet();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Injection runs before super.onCreate so that diagramsHelper is set before init builds
		// the adapter with it, and levelUtil is set before LessonUpdateListener uses it.
		DaggerUtil.getInstance().getComponent().inject(this);
		super.onCreate(savedInstanceState);

		logScreenView("Daily Games");

		// Must run before onViewCreated, because widgetsInit hands currentGamesMyCursorAdapter to
		// the grid.
		init();
		showMainNavigation(true);
		selectMainTab(R.id.tabGames);

		// Guests are sent to the welcome screen; updateData also returns early for them.
		if (getAppData().isGuestMode()) {
			getParentFace().openFragment(WelcomeHomeFragment.newInstance());
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_daily_games_tablet, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//config toolbar
		getParentFace().setLogoForToolbar();

		//init widgets
		widgetsInit();

		if (savedInstanceState != null) {
			//restore data storages to work when data unavailable
			tacticSingleData = savedInstanceState.getParcelable(TACTICS_DATA_KEY);
			videoSingleData = savedInstanceState.getParcelable(VIDEO_DATA_KEY);
			challengesList = savedInstanceState.getParcelableArrayList(CHALLENGES_DATA_KEY);

			// Clearing the flag makes onResume reuse the restored data and the database instead of
			// requesting from the network again.
			need2update = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		setUseSwipeToRefresh(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		registerOnEventBus();

		// Read once so both branches below can choose between a database load and an empty state.
		final boolean hasDbGames = DbDataManager.hasDailyGames(getContentResolver(), getUsername());

		// With need2update set and the network up, a request is sent and any stored games are
		// shown in the meantime; with no network and no stored games, a toast is shown and the
		// grid is hidden. Without need2update, stored games are loaded, or an empty cursor still
		// shows any restored challenges.
		if (need2update) {
			if (isNetworkAvailable()) {
				updateData();
			} else if (!hasDbGames) {
				showToast(R.string.no_internet_connection);
				showEmptyView();
			}

			if (hasDbGames) {
				loadCurrentGamesFromDb();
			}
		} else {
			if (hasDbGames) {
				loadCurrentGamesFromDb();
			} else {
				updateUiData(null);
			}
		}

		//try to update lessons data
		final LoadItem item = LoadHelper.getLessonsInfo(getUserToken(), getUserId());
		// Lesson info is requested on every resume regardless of need2update; LessonUpdateListener
		// fills the level tile from the response.
		new RequestNewJsonTask<>(new LessonUpdateListener(this)).executeTask(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so events posted while the fragment is paused
		// do not reload the grid.
		unregisterFromEventBus();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		//data storages
		outState.putParcelable(TACTICS_DATA_KEY, tacticSingleData);
		outState.putParcelable(VIDEO_DATA_KEY, videoSingleData);
		// Copied into a new ArrayList because the Bundle call accepts only an ArrayList, whatever
		// List type was stored.
		if (challengesList != null) {
			outState.putParcelableArrayList(CHALLENGES_DATA_KEY, new ArrayList<>(challengesList));
		}
	}

	@Override
	public void onRefreshList() {
		super.onRefreshList();

		// A refresh can fire once the fragment has no activity; in that case the network and
		// content resolver calls are skipped.
		if (getActivity() == null) return;

		if (isNetworkAvailable()) {
			updateData();
		} else {
			loadCurrentGamesFromDb();
		}
	}

	@Override
	protected void afterLogin() {
		super.afterLogin();

		if (isNetworkAvailable()) {
			updateData();
		} else {
			loadCurrentGamesFromDb();
		}
	}

	/**
	 * start game on click current game tile
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
		// When a header exists, the position is shifted by 3 before reading the cursor item; the
		// footer test below compares i plus twice that shift with the adapter count.
		int cntHeaderViewsCorrector = (gridView.getHeaderViewCount() > 0 ? (int) 3 : 0);
		Cursor cursor = (Cursor) parent.getItemAtPosition(i + cntHeaderViewsCorrector);
		//if footer tile - open LessonsFragment
		if ((gridView.getFooterViewCount() > 0 ? 1 : 0) > 0) {
			if (i + cntHeaderViewsCorrector * 2 == parent.getCount()) {
				getParentFace().openFragment(LessonsFragment.newInstance());

				return;
			}
		}

		// first, check game or challenge
		long dailyGameId = DbDataManager.getDailyGameId(cursor);
		// A game id of -1 takes the challenge branch; that row is then matched back to
		// challengesList through its "id" column.
		if (dailyGameId == -1) {
			final long id1 = DbDataManager.getLong(cursor, "id");
			// challenge
			DailyChallengeItem.Data challengeTile = null;
			// The first challenge with a matching id is used; if none matches, challengeTile stays
			// null and is passed on unchanged.
			for (DailyChallengeItem.Data challengeItem : challengesList) {
				if (challengeItem.getChallengeId() == id1) {
					challengeTile = challengeItem;

					break;
				}
			}
			getParentFace().openFragment(DailyChallengeFragment.createInstance(challengeTile));
		} else {
			// current game
			final long gameId = DbDataManager.getLong(cursor, "id");
			getParentFace().openFragment(GameDailyFragment.createInstance(gameId));
		}
	}

	@Override
	public Context getItemClickContext() {
		return getActivity();
	}

	/**
	 * Each of these change handlers rebuilds the grid from the database, and they receive events
	 * only between onResume and onPause.
	 */
	@Subscribe
	public void onEventMainThread(MoveUploadedEvent event) {
		loadCurrentGamesFromDb();
	}

	@Subscribe
	public void onEventMainThread(LessonsSavedEvent event) {
		loadCurrentGamesFromDb();
	}

	@Subscribe
	public void onEventMainThread(ChallengesChangedEvent event) {
		//as the same event posted from few classes and from more than one - need check if event "new" for this Fragment
		if (event.isNewForClass(getClass())) {
			loadCurrentGamesFromDb();
		}
	}

	@Subscribe
	public void onEventMainThread(DailyGamesChangedEvent event) {
		if (event.isNewForClass(getClass())) {
			loadCurrentGamesFromDb();
		}
	}

	@Subscribe
	public void onEventMainThread(BackgroundSyncStartedEvent event) {
		showLoadingProgress(true);
	}

	@Subscribe
	public void onEventMainThread(BackgroundSyncEndedEvent event) {
		showLoadingProgress(false);
	}

	@Subscribe
	public void onEventMainThread(SubscriberExceptionEvent event) {
		// re-throwing keeps the causing event and the original exception in the stacktrace
		throw new RuntimeException(event.causingEvent.toString(), event.throwable);
	}

	@SuppressWarnings("unchecked")
	private void updateData() {
		// In guest mode no request is sent, and the grid keeps whatever was last loaded.
		if (getAppData().isGuestMode()) return;

		//update Daily current games for current user
		final LoadItem item = LoadHelper.getCurrentDailyGames(getUserToken());
		final LoadItem[] params = new LoadItem[] {item};
		// The response goes to DailyCurrentsUpdateListener, which saves the games and then
		// requests challenges.
		new RequestJsonTask<>(dailyCurrentsUpdateListener).execute(params);
	}

	final void loadCurrentGamesFromDb() {
		// Queries the content resolver for the current user's daily games, using parameters built
		// by DbHelper.
		final Cursor games = DbDataManager.executeQuery(getContentResolver(),
		                                     DbHelper.getDailyCurrentGamesParams(getUsername()));
		updateUiData(games);
	}

	/**
	 * update adapter depends what data we have stored (query string cursor + challenges list data (if we have it))
	 */
	final void updateUiData(Cursor cursor) {
		if (cursor == null) {
			//if no cursor, create empty
			cursor = new MatrixCursor(DbDataManager.DAILY_GAMES_PROJECTION);
		}

		//add data to cursor
		if (challengesList != null) {
			// Challenges are merged even into the empty cursor, so challenge tiles still appear
			// when there are no stored games.
			cursor = DailyListHelper.addChallengesToCursor(cursor, challengesList);
		}
		//change cursor
		currentGamesMyCursorAdapter.changeCursor(cursor);

		// Every call clears need2update, so the next onResume loads from the database instead of
		// the network.
		need2update = false;
	}

	private void init()
	{
		//create listener classes
		dailyCurrentsUpdateListener = new DailyCurrentsUpdateListener(this);
		dailyChallengesUpdateListener = new DailyChallengesUpdateListener(this);
		// The adapter starts with a null cursor; updateUiData supplies one later.
		currentGamesMyCursorAdapter = new DailyCurrentGamesCursorAdapter(getActivity(),
		                                                                 diagramsHelper, null,
		                                                                 getImageFetcher(false));
		dailyGamesCursorUpdateListener = new DailyGamesCursorUpdateListener(this);
		saveCurrentGamesListUpdateListener = new SaveCurrentGamesListUpdateListener(this);
		lessonInfoSaveListener = new ChessUpdateListener<>(this);
	}

	private SelectionItem getSelectionItem(int iconId, int titleId) {
		Drawable icon = getResources().getDrawable(iconId);
		return new SelectionItem(icon, getString(titleId));
	}

	private void widgetsInit()
	{
		View headerGamesView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_play_tablet, null, false);
		//init game grid (Find opponent, Play vs. Computer, Pass n Play)
		addPlayGrid(headerGamesView);
		//init view for level tile (footer tile)
		addLevelView();

		gridView.setOnItemClickListener(this);
		gridView.addHeaderView(headerGamesView);
		gridView.setAdapter(currentGamesMyCursorAdapter);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Image loading pauses only while the grid is flinging and resumes on every other
				// scroll state.
				if(scrollState == SCROLL_STATE_FLING){
					getImageFetcher().setPauseWork(true);
				}else{
					getImageFetcher().setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});

		// The avatar and name are set only when app data holds non-empty values; otherwise the
		// layout defaults stay.
		if (isActivityValid() && StringUtil.isNotEmpty(getAppData().getUserAvatar())) {
			Picasso.with(getActivity())
			       .load(getAppData().getUserAvatar())
			       .into(userAvatar);
		}
		if (isActivityValid() && StringUtil.isNotEmpty(getAppData().getUserName())) {
			userName.setText(getAppData().getUserName());
		}
	}

	/**
	 * init "Play" grid: Find opponent, Pass n Play, vs. Computer
	 *
	 * @param headerGamesView {@link View}
	 */
	private void addPlayGrid(View headerGamesView) {
		// The order matters: PlayGridItemListClickListener maps positions 0, 1 and 2 to these
		// three entries.
		List<SelectionItem> items = new ArrayList<>();
		items.add(getSelectionItem(R.drawable.ic_find_opponent_fast, R.string.txt_find_opponent));
		items.add(getSelectionItem(R.drawable.ic_find_opponent_slow, R.string.txt_pass_n_play));
		items.add(getSelectionItem(R.drawable.ic_combat_black, R.string.txt_play_vs_computer));

		GridView gridView = (GridView)headerGamesView.findViewById(R.id.gridViewPlayRoot);
		PlayItemsAdapter adapter = new PlayItemsAdapter(getActivity(), items
				, R.layout.list_item_play_item);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PlayGridItemListClickListener(this));
	}

	/**
	 * init level tile (footer of the grid)
	 */
	private void addLevelView() {
		//add level to last position
		View levelView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_level_tablet, null, false);
		levelView.setPadding(0, 0, 0, 0);

		levelTxt = (TextView)levelView.findViewById(R.id.levelTxt);
		starsCntTxt = (TextView)levelView.findViewById(R.id.starsCntTxt);
		progressBar = (MyProgressBar)levelView.findViewById(R.id.progressBar);

		gridView.addFooterView(levelView);
	}

	/**
	 * if no data to show - hide grid
	 */
	private void showEmptyView() {
		// The grid is hidden only when the adapter has no rows.
		if (gridView.getAdapter().getCount() == 0) {
			gridView.setVisibility(View.GONE);
		}
	}
}
