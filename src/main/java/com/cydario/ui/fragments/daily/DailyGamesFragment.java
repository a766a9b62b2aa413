/*
 * Shows the signed-in user's daily games screen as a grid. A sectioned adapter holds a challenges
 * section and a current-games cursor section, with an optional play-options header and a
 * lesson-level footer. On resume it registers for bus events and a move-update broadcast, then
 * requests current games from the backend. That response is saved to the database and read back
 * into the cursor adapter, and a challenges request is chained after it; without network only the
 * local database is read. Lesson progress and user ratings come from injected services, are stored
 * in app data and shown in the footer views; onPause undoes the registrations and cancels the
 * tracked request.
 */
package com.cydario.ui.fragments.daily;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LineSwipeRefreshLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cydario.R;
import com.cydario.api.model.LessonItem;
import com.cydario.api.model.LessonLevelItem;
import com.cydario.api.model.LevelData;
import com.cydario.api.model.UserRatingItem;
import com.cydario.api.v1.SignedInUserService;
import com.cydario.api.v1.users.lessons.LessonsService;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.daily.DailyChallengeItem;
import com.cydario.backend.entity.api.daily.DailyCurrentGameData;
import com.cydario.backend.entity.api.daily.DailyCurrentGamesItem;
import com.cydario.backend.events.BackgroundSyncEndedEvent;
import com.cydario.backend.events.BackgroundSyncStartedEvent;
import com.cydario.backend.events.ChallengesChangedEvent;
import com.cydario.backend.events.DailyGamesChangedEvent;
import com.cydario.backend.events.LessonsSavedEvent;
import com.cydario.backend.events.MoveUploadedEvent;
import com.cydario.backend.helpers.LoadHelper;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.backend.tasks.RequestJsonTask;
import com.cydario.dagger.DaggerUtil;
import com.cydario.db.DbDataManager;
import com.cydario.db.DbHelper;
import com.cydario.db.tasks.LoadDataFromDbTask;
import com.cydario.db.tasks.SaveDailyCurrentGamesListTask;
import com.cydario.logging.Logger;
import com.cydario.model.SelectionItem;
import com.cydario.mvvm.lessons.main.LessonsFragment;
import com.cydario.ui.adapters.CustomSectionedAdapter;
import com.cydario.ui.adapters.DailyChallengesGamesAdapter;
import com.cydario.ui.adapters.DailyCurrentGamesCursorAdapter;
import com.cydario.ui.adapters.PlayItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.fragments.NewGameFragment;
import com.cydario.ui.fragments.comp.ChooseBotFragment;
import com.cydario.ui.fragments.live.NewGameLiveFragment;
import com.cydario.ui.interfaces.ItemClickListener;
import com.cydario.ui.views.HeaderFooterGridView;
import com.cydario.utilities.DiagramsHelper;
import com.cydario.utilities.LevelUtil;
import com.cydario.utils.StringUtil;
import com.cydario.widgets.MyProgressBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

/**
 * Serves as the click listener for grid items, for views through onClick and for the
 * pull-to-refresh gesture, so each of these inputs lands in this class.
 */
public class DailyGamesFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener, ItemClickListener, LineSwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "DailyGamesFragment";
    /**
     * Indexes match the order init adds sections to sectionedAdapter: challenges first at 0,
     * current games second at 1.
     */
    private static final int CHALLENGES_SECTION = 0;
    private static final int CURRENT_GAMES_SECTION = 1;
    private static final int FINISHED_GAMES_SECTION = 3;
    private DailyCurrentGamesCursorAdapter currentGamesMyCursorAdapter;
    private DailyChallengesGamesAdapter challengesGamesAdapter;
    private CustomSectionedAdapter sectionedAdapter;
    private DailyChallengesUpdateListener dailyChallengesUpdateListener;
    private DailyCurrentsUpdateListener dailyCurrentsUpdateListener;
    private SaveCurrentGamesListUpdateListener saveCurrentGamesListUpdateListener;
    private GamesUpdateReceiver gamesUpdateReceiver;
    private IntentFilter listUpdateFilter;
    /**
     * Kept only so stopTasks can cancel it; each updateData call overwrites it, so only the most
     * recent current-games request can be cancelled.
     */
    private RequestJsonTask<DailyCurrentGamesItem> getCurrentGamesTask;

    /**
     * These three footer views are assigned in addLevelView, so the lesson callbacks that write to
     * them need onViewCreated to have run first.
     */
    private TextView levelTxt;
    private TextView starsCntTxt;
    private MyProgressBar progressBar;

    private Disposable ratingDisposable;

    @Inject
    LevelUtil levelUtil;
    @Inject
    LessonsService lessonsService;

    @Inject
    DiagramsHelper diagramsHelper;


    @BindView(R.id.Dd)
    ImageView userAvatar;
    @BindView(R.id.Ed)
    TextView userName;

    @BindView(R.id.E4)
    HeaderFooterGridView gridView;
    private TextView emptyView;

    @Inject
    SignedInUserService userService;


    private LineSwipeRefreshLayout swipeRefreshLay;

    /**
     * Android recreates fragments through a public no-argument constructor, so setup that needs
     * arguments goes through factory methods instead. ratingDisposable starts non-null so
     * onDestroyView can call o() on it even if fetchRatings never replaced it.
     */
    public DailyGamesFragment() {

        ratingDisposable = Disposables.a();

    }

    /**
     * Fallback when the lesson request fails: logs the error, fills the progress bar to 100, then
     * asks levelUtil for the current lesson level to fill the level text and tab icon; a failure
     * there is only logged.
     */
    private void onLessonError(Throwable throwable) throws Exception {
        Logger.errorWithThrowable(TAG, throwable, "Error getting user's lesson");
        progressBar.setProgress(100);
        levelUtil.getCurrentLessonLevel().V(subscriptions::b).c1(levelData -> updateLevelInfo(levelData),
                throwable1 -> Logger.errorWithThrowable(TAG, throwable1, "Error getting user's current lesson level"));
    }

    public static DailyGamesFragment newInstance() {
        return new DailyGamesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to come before init, because init passes the injected diagramsHelper to
        // both adapters.
        DaggerUtil.getInstance().getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        logScreenView("Daily Games");
        // Builds the adapters before any view exists; widgetsInit later attaches sectionedAdapter
        // to the grid.
        init();
        showMainNavigation(true);
        // A logged-out user is sent to the welcome screen; updateData also returns early in that
        // state, so no request goes out.
        if (getAppData().isLoggedOut()) {
            getParentFace().switchToWelcomeScreen();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
        fetchRatings();
    }

    private void fetchRatings() {
        // The returned disposable is stored so onDestroyView can call o() on it; ratings only
        // reach app data through saveUserRatings and are not shown on this screen.
        ratingDisposable = userService.getUserRatings()
                .c1(userRatingItem -> saveUserRatings(userRatingItem),
                        throwable -> Logger.errorWithThrowable(TAG, throwable, "Error fetching user rating"));

    }

    /**
     * Inflated with a null parent and attached as the grid footer; onItemClick treats the tap
     * position that lands on this footer as a request to open lessons.
     */
    private void addLevelView() {
        View levelView = LayoutInflater.from(getActivity()).inflate(R.layout.f2, null, false);
        levelTxt = (TextView) levelView.findViewById(R.id.I5);
        starsCntTxt = (TextView) levelView.findViewById(R.id.cb);
        progressBar = (MyProgressBar) levelView.findViewById(R.id.L8);

        gridView.addFooterView(levelView);
    }

    /**
     * The three items are added in a fixed order, and their positions 0, 1 and 2 must stay in step
     * with FAST, SLOW and COMP in PlayGridItemListClickListener.
     */
    private void addPlayGrid(View header) {
        List<SelectionItem> playItems = new ArrayList<>();
        playItems.add(getSelectionItem(R.drawable.U9, R.string.r5));
        playItems.add(getSelectionItem(R.drawable.V9, R.string.bj));
        playItems.add(getSelectionItem(R.drawable.T9, R.string.q3));

        GridView grid = (GridView) header.findViewById(R.id.X5);
        grid.setAdapter(new PlayItemsAdapter(getActivity(), playItems, R.layout.N));
        grid.setOnItemClickListener(new PlayGridItemListClickListener());
    }

    @Override
    public void onRefresh() {
        // Skipped when the fragment is detached, since the code below needs a context and a
        // content resolver.
        if (getActivity() == null)
            return;

        if (isNetworkAvailable()) {
            updateData();
        } else {
            // Offline, nothing will later stop the spinner, so it is switched off here; online,
            // the listener's showProgress drives it.
            loadCurrentGamesFromDb();
            showLoadProgress(false);
        }
    }

    private void checkAndAddLearnItemsToList() {
        sectionedAdapter.notifyDataSetChanged();
    }

    private SelectionItem getSelectionItem(int iconId, int textId) {
        return new SelectionItem(getResources().getDrawable(iconId), getString(textId));
    }

    private void init() {
        dailyCurrentsUpdateListener = new DailyCurrentsUpdateListener();
        dailyChallengesUpdateListener = new DailyChallengesUpdateListener();
        saveCurrentGamesListUpdateListener = new SaveCurrentGamesListUpdateListener();

        // Sections are numbered in the order they are added, which is what gives
        // CHALLENGES_SECTION 0 and CURRENT_GAMES_SECTION 1.
        sectionedAdapter = new CustomSectionedAdapter(this, R.layout.W);
        SmartImageFetcher imageFetcher = getImageFetcher();
        challengesGamesAdapter = new DailyChallengesGamesAdapter(getActivity(), diagramsHelper, null, imageFetcher);

        currentGamesMyCursorAdapter = new DailyCurrentGamesCursorAdapter(getActivity(), diagramsHelper, null, imageFetcher);

        sectionedAdapter.addSectionWithoutHeader(challengesGamesAdapter);
        sectionedAdapter.addSectionWithoutHeader(currentGamesMyCursorAdapter);
        // Half of the dimension goes above each of the two sections, one array entry per section;
        // for example a 16 px dimension gives 8 px of top padding to each.
        int offset = (int) getItemClickContext().getResources().getDimension(R.dimen.jb) / 2;
        sectionedAdapter.setSectionTopExtraPadding(new int[]{offset, offset});
        // Broadcast action GamesUpdateReceiver listens for while the fragment is resumed; any
        // match triggers a fresh network update.
        listUpdateFilter = new IntentFilter("com.cydario.user_move_update");
    }

    private void showLoadProgress(Boolean show) {
        swipeRefreshLay.setRefreshing(show);
    }

    private void showContent() {
        emptyView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only from onResume when offline and the database holds no daily games for this user.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    /**
     * Same branch as onRefresh, but without switching off the spinner in the offline case.
     */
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
     * loads data from backend
     */
    private void updateData() {
        if (getAppData().isLoggedOut())
            return;

        LoadItem currentGamesItem = LoadHelper.getCurrentDailyGames(getUserToken());
        // Results go to dailyCurrentsUpdateListener, which saves them and then starts the
        // challenges request.
        getCurrentGamesTask = new RequestJsonTask<DailyCurrentGamesItem>(dailyCurrentsUpdateListener);
        getCurrentGamesTask.executeTask(currentGamesItem);
    }

    /**
     * loads data from DB
     */
    private void loadDbGames() {
        loadCurrentGamesFromDb();
    }


    /**
     * Only a cursor with at least one row replaces the adapter's cursor; an empty one is closed,
     * and the adapter keeps whatever it showed before.
     */
    private void loadCurrentGamesFromDb() {
        Cursor cursor = DbDataManager.queryWithParams(getContentResolver(), DbHelper.currentGamesByUserSorted(getUsername()));
        if (cursor != null && cursor.moveToFirst())
            currentGamesMyCursorAdapter.changeCursor(cursor);
        else if (cursor != null)
            cursor.close();
    }

    private void loadFinishedDailyGamesFromDb() {
        // Results go to a plain ChessUpdateListener that this class does not override.
        new LoadDataFromDbTask(new ChessUpdateListener<>(), DbHelper.recentFinishedGames(getUsername()), getContentResolver()).executeTask();
    }

    private void loadFinishedLiveGamesFromDb() {
        new LoadDataFromDbTask(new ChessUpdateListener<>(), DbHelper.recentHistory(getUsername()), getContentResolver()).executeTask();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on every resume and paired with the unregister call in
        // onPause.
        registerOnEventBus();
        gamesUpdateReceiver = new GamesUpdateReceiver();
        registerReceiver(gamesUpdateReceiver, listUpdateFilter);

        // When need2update is set, cached games are shown if the database has any, the network is
        // asked if it is reachable, and offline with no cached games the empty view is shown.
        // Example: offline with an empty database gives only the empty view. Otherwise both the
        // network request and the database read always run.
        if (need2update) {
            boolean containsData = DbDataManager.hasDailyGames(getContentResolver(), getUsername());
            if (isNetworkAvailable()) {
                updateData();
            } else {
                if (!containsData) {
                    showEmptyView();
                }
            }
            if (containsData) {
                loadDbGames();
            }
        } else {
            updateData();
            loadDbGames();
        }
        // onLessonsLoading switches the spinner on and onLessonsLoadFinished switches it off; a
        // lesson goes to updateLessonLevel and an error goes to onLessonError.
        lessonsService.getLesson().V(subscriptions::b).V(disposable -> {
            onLessonsLoading(disposable);
        }).U((lessonItem, throwable) -> {
            onLessonsLoadFinished(lessonItem, throwable);
        })
                .c1(
                        lessonItem -> updateLessonLevel(lessonItem),
                        throwable -> onLessonError(throwable));
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterFromEventBus();
        unRegisterMyReceiver(gamesUpdateReceiver);
        // Cancels only the current-games request; the challenges request started from its listener
        // is not kept in a field.
        stopTasks();
    }

    private void stopTasks() {
        if (getCurrentGamesTask != null) {
            getCurrentGamesTask.cancel(true);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.W0, container, false);
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the ratings request is released while the fragment still holds it.
        ratingDisposable.o();
        super.onDestroyView();
    }

    @Override
    public Context getItemClickContext() {
        return getActivity();
    }

    /**
     * Positions match the order addPlayGrid adds the items: live game, daily game, then play
     * against a bot.
     */
    private class PlayGridItemListClickListener implements AdapterView.OnItemClickListener {
        static final int FAST = 0;
        static final int SLOW = 1;
        static final int COMP = 2;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            switch (i) {
                case FAST:
                    getParentFace().openFragment(new NewGameLiveFragment(), "NewGameLiveFragment");
                    break;
                case SLOW:
                    getParentFace().openFragment(NewGameDailyFragment.newInstance(), "NewGameDailyFragment");
                    break;
                case COMP:
                    getParentFace().openFragment(new ChooseBotFragment(), "ChooseBotFragment");
                  break;
            }
        }
    }

    /**
     * R.id.ib exists only in layouts that include the button; when it is missing, widgetsInit adds
     * the play grid header instead.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib:
                logScreenView("New Game");
                getParentFace().openFragment(new NewGameFragment(), "NewGameFragment");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Headers take whole rows, so offset is the number of cells they occupy. The footer
        // position is taken relative to the adapter: with one header row, 2 columns and getCount()
        // 10, offset is 2 and the footer tap is position 10 - 2 - 2 = 6.
        int offset = gridView.getHeaderViewCount() * gridView.getNumColumns();
        boolean hasFooter = gridView.getFooterViewCount() > 0;
        if (hasFooter && position == gridView.getCount() - offset - gridView.getNumColumns()) {
            getParentFace().openFragment(LessonsFragment.create(), "LessonsFragment");
            return;
        }

        // Cancels the running request before leaving the screen, so its listener does not update
        // the grid while another fragment opens.
        stopTasks();
        int section = sectionedAdapter.getCurrentSection(position);

        // useExitTransition controls whether onCreateAnimation plays the exit animation when the
        // next fragment opens.
        if (section == FINISHED_GAMES_SECTION) {
            useExitTransition = false;
        } else if (section == CURRENT_GAMES_SECTION) {
            useExitTransition = canUseTransitions();
            // Adds offset back so the lookup goes through the header-aware grid, then reads the
            // cursor's "id" column; for example position 1 with offset 2 reads the item at 3.
            long gameId = DbDataManager.getLong((Cursor) parent.getItemAtPosition(position + offset), "id");
            getParentFace().openFragment(GameDailyFragment.createInstance(gameId, view), "GameDailyFragment");
        } else if (section == CHALLENGES_SECTION) {
            useExitTransition = false;
            DailyChallengeItem.Data data = (DailyChallengeItem.Data) parent.getItemAtPosition(position + offset);
            getParentFace().openFragment(DailyChallengeFragment.createInstance(data), "DailyChallengeFragment");
        }
    }

    /**
     * Replaces the whole challenges list with each response and posts a ChallengesChangedEvent
     * tagged with this fragment's class.
     */
    private class DailyChallengesUpdateListener extends DailyGamesLoadingUpdateListener<DailyChallengeItem> {
        DailyChallengesUpdateListener() {
            super(DailyChallengeItem.class);
        }

        @Override
        public void updateData(DailyChallengeItem loadedData) {
            super.updateData(loadedData);

            showContent();
            challengesGamesAdapter.setItemsList(loadedData.getData());
            sectionedAdapter.notifyDataSetChanged();
            postToEventBus(new ChallengesChangedEvent(DailyGamesFragment.this.getClass()));
        }
    }

    /**
     * Runs after current games arrive and always goes on to request challenges, whether or not
     * games were returned, so the two requests run one after the other.
     */
    private class DailyCurrentsUpdateListener extends DailyGamesLoadingUpdateListener<DailyCurrentGamesItem> {
        private DailyCurrentsUpdateListener() {
            super(DailyCurrentGamesItem.class);
        }

        @Override
        public void updateData(DailyCurrentGamesItem loadedData) {
            super.updateData(loadedData);
            List<DailyCurrentGameData> list = loadedData.getData();
            // A non-empty list is saved to the database, and that save's listener rereads it; an
            // empty or null list clears the current-games section at once.
            if (list != null && list.size() > 0) {
                new SaveDailyCurrentGamesListTask(saveCurrentGamesListUpdateListener, list, getMeContext().getContentResolver(), getUsername(), getAppData().getUserAvatar()).executeTask();
            } else {
                currentGamesMyCursorAdapter.changeCursor(null);
            }
            LoadItem chllengesItem = LoadHelper.getChallenges(getUserToken());
            new RequestJsonTask<DailyChallengeItem>(dailyChallengesUpdateListener).executeTask(chllengesItem);
        }
    }

    /**
     * Ignores the saved item itself and rereads all current games from the database so the cursor
     * shows the stored rows.
     */
    private class SaveCurrentGamesListUpdateListener extends ChessUpdateListener<DailyCurrentGameData> {

        private SaveCurrentGamesListUpdateListener() {
        }

        @Override
        public void updateData(DailyCurrentGameData loadedData) {
            loadDbGames();
        }
    }

    /**
     * Shared by both network listeners so every request they handle drives the pull-to-refresh
     * spinner.
     */
    private class DailyGamesLoadingUpdateListener<ItemType> extends ChessUpdateListener<ItemType> {
        public DailyGamesLoadingUpdateListener(Class<ItemType> dataCls) {
            super(dataCls);
        }

        @Override
        public void showProgress(boolean show) {
            showLoadProgress(show);
        }
    }

    private class GamesUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateData();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Custom animation when useTransition is set, or when leaving with useExitTransition set;
        // only the entering animation gets this fragment as its listener.
        if (useTransition || (!enter && useExitTransition)) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), enter ? R.anim.E : R.anim.G);
            if (animation != null && enter) {
                animation.setAnimationListener(this);
            }
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * UI EVENT HANDLERS
     */

    @Subscribe
    public void onEventMainThread(MoveUploadedEvent event) {
        // update "your turn" labels after new move uploaded
        loadCurrentGamesFromDb();
    }


    /**
     * checkAndAddLearnItemsToList only refreshes the adapter here.
     */
    @Subscribe
    public void onEventMainThread(LessonsSavedEvent event) {
        checkAndAddLearnItemsToList();
    }

    @Subscribe
    public void onEventMainThread(ChallengesChangedEvent event) {
        if (event.isNewForClass(getClass())) {
        }
    }

    @Subscribe
    public void onEventMainThread(DailyGamesChangedEvent event) {
        // Only an event not yet handled for this class triggers the database reloads of current
        // and finished games.
        if (event.isNewForClass(getClass())) {
            loadCurrentGamesFromDb();
            loadFinishedDailyGamesFromDb();
        }
    }

    /**
     * A background sync drives the same spinner as user refreshes, and its end event switches the
     * spinner off.
     */
    @Subscribe
    public void onEventMainThread(BackgroundSyncStartedEvent event) {
        showLoadProgress(true);
    }

    @Subscribe
    public void onEventMainThread(BackgroundSyncEndedEvent event) {
        showLoadProgress(false);
    }

    @Subscribe
    public void onEventMainThread(SubscriberExceptionEvent event) {
        // Turns a failure in any bus subscriber into a crash carrying the causing event's text,
        // instead of leaving it silent.
        throw new RuntimeException(event.causingEvent.toString(), event.throwable);
    }

    private void widgetsInit(View view) {
        View newGameBtn = view.findViewById(R.id.ib);
        // With the new-game button in the layout it only gets a click listener; without it, the
        // play grid header is added in its place.
        if (newGameBtn != null) {
            newGameBtn.setOnClickListener(this);
        } else {
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.X0, null, false);
            addPlayGrid(header);
            gridView.addHeaderView(header);
        }
        emptyView = (TextView) view.findViewById(R.id.R3);
        addLevelView();
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(sectionedAdapter);
        // Avatar and display name are applied only when the activity is valid and the stored value
        // is non-empty, so empty values leave the layout defaults.
        if (isActivityValid() && StringUtil.isNotEmpty(getAppData().getUserAvatar())) {
            getImageFetcher().loadImage(new SmartImageFetcher.Data(getAppData().getUserAvatar()), userAvatar);
        }
        if (isActivityValid() && StringUtil.isNotEmpty(getAppData().getDisplayName())) {
            userName.setText(getAppData().getDisplayName());
        }
        // showLoadProgress uses this field, so it relies on widgetsInit having run before it is
        // called.
        swipeRefreshLay = view.findViewById(R.id.wb);
        swipeRefreshLay.setAllowSwipe(true);
        swipeRefreshLay.setOnRefreshListener(this);
    }

    /**
     * Copies the three ratings into app data; this fragment does not display them.
     */
    private void saveUserRatings(UserRatingItem userRatingItem) throws Exception {
        getAppData().setSlowChessRating(userRatingItem.getSlowChessRating());
        getAppData().setFastChessRating(userRatingItem.getFastChessRating());
        getAppData().setPuzzleRating(userRatingItem.getPuzzleRating());
    }

    private void onLessonsLoading(Disposable disposable) throws Exception {
        showLoadProgress(true);
    }

    private void onLessonsLoadFinished(LessonItem lessonItem, Throwable throwable) throws Exception {
        showLoadProgress(false);
    }

    /**
     * Stores the user's stars and level id in app data, then fills the footer. Example: a level
     * worth 30 stars with 12 earned shows "12/30", and the bar gets the passed percentage for the
     * level.
     */
    private void updateLessonLevel(LessonItem item) throws Exception {
        LessonLevelItem lessonLevel = item.getLevel();
        long id = lessonLevel.getId();
        int stars = lessonLevel.getStars();
        int userStars = item.getStars();
        getAppData().setLessonStars(userStars);
        getAppData().setLessonLevelId(id);
        progressBar.setProgress(item.getPassedPercentageForLevel());
        starsCntTxt.setText(userStars + "/" + stars);
        levelTxt.setText(com.cydario.utilities.LevelData.getStringValue(lessonLevel, getActivity()));
        getParentFace().setLessonTabIcon(com.cydario.utilities.LevelData.getGlyphStringId(lessonLevel));
    }

    /**
     * Fallback path that sets only the level text and tab icon; the stars count is left untouched
     * and the progress bar stays at the 100 set by onLessonError.
     */
    private void updateLevelInfo(LevelData levelData) throws Exception {
        levelTxt.setText(com.cydario.utilities.LevelData.getStringValue(levelData, getActivity()));
        getParentFace().setLessonTabIcon(com.cydario.utilities.LevelData.getGlyphStringId(levelData));
    }
}
