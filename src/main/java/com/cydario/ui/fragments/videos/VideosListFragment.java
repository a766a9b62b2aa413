/*
 * Shows a paged list of videos filtered by skill level, category or search keyword, and tracks
 * which videos the user has watched. onCreate takes the filters from saved state or from the
 * arguments, and init loads the viewed map and builds the adapters. Each onResume first records
 * any video played since the last resume, then sends a page-1 request through the pagination
 * adapter. VideosListItemsUpdateListener appends loaded pages to videosList. Clicking a row opens
 * its details or plays it, using the row index stored in the view's tag.
 */
package com.cydario.ui.fragments.videos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.VideoSingleItem;
import com.cydario.backend.helpers.LoadHelper;
import com.cydario.db.DbDataManager;
import com.cydario.ui.activities.VideoActivity;
import com.cydario.ui.adapters.VideosAdapter;
import com.cydario.ui.adapters.VideosPaginationItemAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.ui.interfaces.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideosListFragment extends CommonLogicFragment implements ItemClickListener {
    /**
     * playedVideoUrl holds the URL of the last video started from this screen until the next
     * onResume saves it.
     */
    private String category, skill, keyword, playedVideoUrl;
    private String[] videoCategories;
    private AbsListView listView;
    private View emptyView;
    TextView emptyTxt;

    VideosAdapter videosAdapter;
    protected VideosPaginationItemAdapter paginationAdapter;

    List<VideoSingleItem.Data> videosList;

    private HashMap<String, Boolean> videosViewedMap;

    /**
     * Any argument may be null; VideosFragment passes only a skill level, or null for the full
     * library.
     */
    public static VideosListFragment createInstance(String skillLevel, String category, String keyword) {
        VideosListFragment fragment = new VideosListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skill_level", skillLevel);
        bundle.putString("category", category);
        bundle.putString("keyword", keyword);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Activity methods and LifeCycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments; onSaveInstanceState writes the same three
        // keys.
        if (savedInstanceState != null) {
            skill = savedInstanceState.getString("skill_level");
            category = savedInstanceState.getString("category");
            keyword = savedInstanceState.getString("keyword");
        } else {
            skill = getArguments().getString("skill_level");
            category = getArguments().getString("category");
            keyword = getArguments().getString("keyword");
        }
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.videos_list_fragment_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // First saves a video played since the last resume, then requests page 1 with the current
        // filters.
        verifyAndSaveViewedState();
        updateList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("skill_level", skill);
        outState.putString("category", category);
        outState.putString("keyword", keyword);
    }

    private void verifyAndSaveViewedState() {
        if (playedVideoUrl != null) {
            // The URL is stored in the database and in the in-memory map, then the map is handed
            // to the adapter and the rows redraw.
            DbDataManager.markVideoViewed(getContentResolver(), getUsername(), playedVideoUrl);

            videosViewedMap.put(playedVideoUrl, true);
            videosAdapter.addViewedMap(videosViewedMap);
            videosAdapter.notifyDataSetChanged();

            // Cleared so one play is recorded only once, on the first resume after it.
            playedVideoUrl = null;
        }
    }

    private void updateList() {
        String newCategory = category;
        // Categories at indexes 0, 5 and 6 of the video_categories array are sent as fixed slugs;
        // any other category, or null, is sent as it stands.
        if (videoCategories[0].equals(category)) {
            newCategory = "rules-basics";
        } else if (videoCategories[5].equals(category)) {
            newCategory = "amazing-games";
        } else if (videoCategories[6].equals(category)) {
            newCategory = "cydario-tv";
        }

        LoadItem loadItem = LoadHelper.getVideos(getUserToken(), skill, newCategory, keyword, 1);
        paginationAdapter.updateLoadItem(loadItem);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.upgrade_btn) {
            openUpgradeFragment();
        } else if (view.getId() == R.id.video_back_view) {
            // The clicked view's tag_first tag holds the row's index into videosList.
            int videoPos = (Integer)view.getTag(R.id.tag_first);
            VideosDetailsFragment videosDetailsFragment = VideosDetailsFragment.createInstance(videosList.get(videoPos));
            getParentFace().openFragment(videosDetailsFragment);
        } else if (view.getId() == R.id.video_play_btn) {
            int videoPos = (Integer)view.getTag(R.id.tag_first);
            VideoSingleItem.Data data = videosList.get(videoPos);

            // Stored before launching so the next onResume can mark it viewed; the stored URL is
            // untrimmed, while the launched one is trimmed.
            playedVideoUrl = data.getViewUrl();
            playFullScreenVideo(data.getViewUrl().trim());
        } else if (view.getId() == R.id.head_img) {
            // With a keyword the header image goes back to the previous screen; without one it
            // opens a search within the current category.
            if (!TextUtils.isEmpty(keyword)) {
                getParentFace().showPreviousFragment();
            } else {
                getParentFace().openFragment(VideoSearchFragment.createInstance(category));
            }
        }
    }

    @Override
    public Context getItemClickContext() {
        return getContext();
    }

    /**
     * helper methods
     */
    private void playFullScreenVideo(String videoUrl) {
        Intent i = new Intent(getActivity(), VideoActivity.class);
        i.putExtra("video_link", videoUrl);
        startActivity(i);
    }

    /**
     * Sets the URL that the next onResume marks as viewed.
     */
    public void saveVideoViewedState(String viewVideoUrl) {
        playedVideoUrl = viewVideoUrl;
    }

    /**
     * init methods
     */
    private void init() {
        // Runs during onCreate; updateList compares the category against entries of this array.
        videoCategories = getContext().getResources().getStringArray(R.array.video_categories);
        videosList = new ArrayList<>();
        videosAdapter = new VideosAdapter(this, videosList, getImageFetcher());

        videosViewedMap = new HashMap<>();
        Cursor cursor = DbDataManager.getVideoViewedCursor(getActivity(), getUsername());
        if (cursor != null) {
            // Each row yields a URL and a flag that is true when data_viewed is above zero. A null
            // cursor leaves the map empty.
            do {
                String videoUrl = DbDataManager.getString(cursor, "video_url");
                boolean viewed = DbDataManager.getInt(cursor, "data_viewed") > 0;

                videosViewedMap.put(videoUrl, viewed);
            } while (cursor.moveToNext());
            cursor.close();
        }
        videosAdapter.addViewedMap(videosViewedMap);

        VideosListItemsUpdateListener videosListItemsUpdateListener = new VideosListItemsUpdateListener(this);
        // The pagination adapter wraps videosAdapter and passes each loaded page to the listener.
        paginationAdapter = new VideosPaginationItemAdapter(getContext(), videosAdapter, videosListItemsUpdateListener, null);
    }

    protected void widgetsInit(View rootView) {
        listView = (AbsListView) rootView.findViewById(R.id.absListView);
        setAdapterToAbsListView(listView, paginationAdapter);

        TextView listTitleTxt = (TextView) rootView.findViewById(R.id.list_title_txt);
        emptyTxt = (TextView) rootView.findViewById(R.id.txt);
        emptyView = rootView.findViewById(R.id.empty_view);
        rootView.findViewById(R.id.head_img).setOnClickListener(this);

        // Title priority: the skill level first, then a category with no keyword (plus the upgrade
        // promo when needed), then the search hint for a keyword, otherwise the recent-videos
        // title.
        if (!TextUtils.isEmpty(skill)) {
            listTitleTxt.setText(skill);
        } else if (!TextUtils.isEmpty(category) && TextUtils.isEmpty(keyword)) {
            listTitleTxt.setText(category);

            if (isNeedToUpgrade()) {
                rootView.findViewById(R.id.upgrade_btn).setOnClickListener(this);
                ViewGroup promoView = (ViewGroup) rootView.findViewById(R.id.promo_layout);
                promoView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(keyword)) {
            listTitleTxt.setText(R.string.search_hint);
        } else {
            listTitleTxt.setText(R.string.recent_videos);
        }
    }

    class VideosListItemsUpdateListener extends ChessLoadUpdateListener<VideoSingleItem.Data> {
        public VideosListItemsUpdateListener(VideosListFragment parent) {
            super(parent, VideoSingleItem.Data.class);
        }

        @Override
        public void updateListData(List<VideoSingleItem.Data> data) {
            super.updateListData(data);

            // Each page is appended to the same list, so row indexes from earlier pages still
            // point at the same videos.
            videosList.addAll(data);
            videosAdapter.setItemsList(videosList);
        }

        @Override
        public void errorHandle(Integer serverCode) {
            super.errorHandle(serverCode);
            // code 1 means the videos could not be loaded
            if (serverCode == 1) {
                emptyTxt.setText(R.string.empty_txt_error_loading);
                // The empty view appears only if the adapter has no rows yet, so an error after
                // earlier pages keeps the list visible.
                showEmptyView(true);
            }
        }
    }

    /**
     * Passing true while the adapter has zero rows swaps the list for the empty view; any other
     * case shows the list.
     */
    final void showEmptyView(boolean needShow) {
        if (needShow && videosAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
