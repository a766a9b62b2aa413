/*
 * Shows the videos landing screen: a header card for the most recent video above four skill-level
 * rows. During onCreate, init builds the rows and loads a map from video URL to viewed flag out of
 * the database. Once the view exists, widgetsInit adds the header and the adapter. Each onResume
 * requests page 1 of unfiltered videos, and RecentVideoUpdateListener writes the first result into
 * the header. Header clicks open details for recentVideoData, the play button starts VideoActivity
 * with its URL, and a row opens a VideosListFragment filtered by skill level. Subclasses can
 * change the row layout and add header fields through fillMoreVideoData.
 */
package com.cydario.ui.fragments.videos;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.VideoSingleItem;
import com.cydario.backend.entity.api.VideosItem;
import com.cydario.backend.helpers.LoadHelper;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.backend.tasks.RequestJsonTask;
import com.cydario.db.DbDataManager;
import com.cydario.model.SelectionItem;
import com.cydario.ui.activities.VideoActivity;
import com.cydario.ui.adapters.ItemsAdapter;
import com.cydario.ui.fragments.CommonLogicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideosFragment extends CommonLogicFragment implements AdapterView.OnItemClickListener {
    /**
     * Row positions that onItemClick matches after its header adjustment; VIDEO_LIBRARY is the
     * fourth entry added in init and opens the list with no skill filter.
     */
    protected static final int BEGINNER = 1, INTERMEDIATE = 2, ADVANCED = 3, VIDEO_LIBRARY = 4;
    /**
     * First video from the latest response; it stays null until updateData runs, and onClick reads
     * it for both the header and the play button.
     */
    protected VideoSingleItem.Data recentVideoData;
    protected ArrayList<SelectionItem> videoSkillItems;
    /**
     * Video URL to viewed flag, filled once in init; updateData looks up the recent video's URL
     * here.
     */
    HashMap<String, Boolean> videosViewedMap;
    private RecentVideoUpdateListener recentVideoUpdateListener;
    protected View headerView;

    /**
     * Hook called from updateData after the header views are found and recentVideoData is set; it
     * is empty here and overridden to fill extra header fields.
     */
    protected void fillMoreVideoData(RecentVideoUpdateListener.ViewHolder viewHolder) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectMainTab(R.id.videos_tab);
        showMainNavigation(true);
        logScreenView("Videos");

        // init runs before the view exists, so videoSkillItems and the listener are ready when
        // widgetsInit and onResume use them.
        init();
    }

    private SelectionItem getSelectionItem(int drawableRes, int textRes) {
        return new SelectionItem(getResources().getDrawable(drawableRes), getString(textRes));
    }

    /**
     * Activity methods and LifeCycle methods
     */


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.videos_fragment_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        widgetsInit(view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Page 1 with no skill, category or keyword filter. It runs on every resume, so the header
        // refreshes after returning from another screen.
        LoadItem loadItem = LoadHelper.getVideos(
                getUserToken(), null, null, null, 1);
        new RequestJsonTask<VideosItem>(recentVideoUpdateListener).executeTask(loadItem);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.video_back_view) {
            VideosDetailsFragment videosDetailsFragment = VideosDetailsFragment.createInstance(recentVideoData);
            getParentFace().openFragment(videosDetailsFragment);
        } else if (view.getId() == R.id.video_play_btn) {
            String videoUrl = recentVideoData.getViewUrl();
            Intent i = new Intent(getActivity(), VideoActivity.class);
            i.putExtra("video_link", videoUrl);
            startActivity(i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, which has its own click listener set in updateData.
        if (position == 0) {
            return;
        }

        String skillLevelText = null;
        // On tablets the index is shifted down by one before matching; on phones position 1 is the
        // first skill row, BEGINNER.
        if (isTablet()) {
            position--;
        }
        // Example: a phone tap on row 3 matches ADVANCED and opens the list filtered by the
        // advanced label. VIDEO_LIBRARY or any unmatched value leaves skillLevelText null, so the
        // list opens without a skill filter.
        switch (position) {
            case BEGINNER: {
                skillLevelText = getString(R.string.skill_beginner);
                break;
            }
            case INTERMEDIATE: {
                skillLevelText = getString(R.string.skill_intermediate);
                break;
            }
            case ADVANCED: {
                skillLevelText = getString(R.string.skill_advanced);
                break;
            }
            case VIDEO_LIBRARY: {
                skillLevelText = null;
                break;
            }
        }

        getParentFace().openFragment(VideosListFragment.createInstance(skillLevelText, null, null));
    }

    /**
     * init methods
     */
    private void init() {
        recentVideoUpdateListener = new RecentVideoUpdateListener(this);

        videoSkillItems = new ArrayList<>();
        videoSkillItems.add(getSelectionItem(R.drawable.beginner_circle, R.string.skill_beginner));
        videoSkillItems.add(getSelectionItem(R.drawable.intermediate_circle, R.string.skill_intermediate));
        videoSkillItems.add(getSelectionItem(R.drawable.advanced_circle, R.string.skill_advanced));
        videoSkillItems.add(getSelectionItem(R.drawable.video_library_circle, R.string.video_library_title));

        videosViewedMap = new HashMap<>();
        // Each row yields a URL and a flag that is true when data_viewed is above zero; a later
        // row with the same URL replaces the earlier one. A null cursor leaves the map empty.
        Cursor cursor = DbDataManager.getVideoViewedCursor(getActivity(), getUsername());
        if (cursor != null) {
            do {
                String videoUrl = DbDataManager.getString(cursor, "video_url");
                boolean viewed = DbDataManager.getInt(cursor, "data_viewed") > 0;

                videosViewedMap.put(videoUrl, viewed);
            } while (!cursor.isClosed() && cursor.moveToNext());
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    protected int getAdapterLayoutId() {
        return R.layout.videos_adapter_item;
    }

    protected void widgetsInit(View rootView) {
        setTitle(rootView, R.string.videos);

        // Inflated without a parent and kept in a field so updateData can find its child views
        // later. It is added ahead of the adapter, which puts it at position 0.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.videos_header_view, null, false);

        ListView listView = (ListView) rootView.findViewById(R.id.absListView);
        listView.addHeaderView(headerView);
        listView.setAdapter(new VideoSkillItemsAdapter(getActivity(), videoSkillItems));
        listView.setOnItemClickListener(this);
    }

    /**
     * Binds each SelectionItem to an icon and its text in upper case, using getAdapterLayoutId for
     * the row layout so subclasses can swap it.
     */
    public class VideoSkillItemsAdapter extends ItemsAdapter<SelectionItem> {
        public VideoSkillItemsAdapter(Context context, List<SelectionItem> items) {
            super(context, items);
        }

        @Override
        protected View createView(ViewGroup parent) {
            View view = inflater.inflate(getAdapterLayoutId(), null, false);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.iconImg = (ImageView) view.findViewById(R.id.item_img);
            viewHolder.categoryTxt = (TextView) view.findViewById(R.id.item_txt);

            view.setTag(viewHolder);
            return view;
        }

        @Override
        protected void bindView(SelectionItem data, int position, View view) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();

            viewHolder.iconImg.setImageDrawable(data.getImage());
            viewHolder.categoryTxt.setText(data.getText().toUpperCase());
        }

        class ViewHolder {
            ImageView iconImg;
            TextView categoryTxt;
        }
    }

    /**
     * Receives the page-1 response requested in onResume and fills the shared headerView from its
     * first video.
     */
    public class RecentVideoUpdateListener extends ChessLoadUpdateListener<VideosItem> {
        RecentVideoUpdateListener(@SuppressWarnings("hiding") VideosFragment parent) {
            super(parent, VideosItem.class);
        }

        @Override
        public void updateData(VideosItem data) {
            super.updateData(data);

            Resources resources = getResources();
            ColorStateList videoTitleViewedColor = resources.getColorStateList(R.color.video_title_active);
            ColorStateList videoTitleUnviewedColor = resources.getColorStateList(R.color.video_title_inactive);
            int videoInfoViewedColor = resources.getColor(R.color.video_info_active);
            int videoInfoUnviewedColor = resources.getColor(R.color.video_info_inactive);

            List<VideoSingleItem.Data> items = data.getData();
            // Index 0 of the returned list becomes the recent video that onClick later opens or
            // plays.
            recentVideoData = items.get(0);

            ViewHolder viewHolder = new ViewHolder();

            viewHolder.titleTxt = (TextView)headerView.findViewById(R.id.video_name);
            viewHolder.videoBackImg = (PictureView)headerView.findViewById(R.id.video_back_img);
            viewHolder.videoBackOverlay = headerView.findViewById(R.id.video_back_overlay);
            viewHolder.playBtn = (TextView)headerView.findViewById(R.id.video_play_btn);

            // Both clicks reach the fragment's onClick, which tells them apart by view id.
            headerView.setOnClickListener(VideosFragment.this);
            viewHolder.playBtn.setOnClickListener(VideosFragment.this);

            // Runs before the title and image are set; an override may read recentVideoData and
            // headerView, which are both ready here.
            fillMoreVideoData(viewHolder);

            viewHolder.titleTxt.setText(Html.fromHtml(recentVideoData.getTitle()));

            SmartImageFetcher imageFetcher = getImageFetcher();
            int size = resources.getDimensionPixelSize(R.dimen.main_adapter_icon_dim);
            // The thumbnail loads at the main adapter icon size, converted to pixels.
            imageFetcher.loadImage(recentVideoData.getVideoThumbUrl(), viewHolder.videoBackImg.getImageView(), size);

            String videoUrl = recentVideoData.getViewUrl();
            // The URL counts as viewed only when its stored value is true.
            Boolean viewed = Boolean.TRUE.equals(videosViewedMap.get(videoUrl));

            // A viewed video gets the active colors, the viewed label and a visible overlay.
            // Otherwise it gets the inactive colors, the watch label and no overlay.
            if (viewed) {
                viewHolder.titleTxt.setTextColor(videoTitleViewedColor);
                viewHolder.playBtn.setTextColor(videoInfoViewedColor);

                viewHolder.playBtn.setText(R.string.video_viewed);
                viewHolder.videoBackOverlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleTxt.setTextColor(videoTitleUnviewedColor);
                viewHolder.playBtn.setTextColor(videoInfoUnviewedColor);

                viewHolder.playBtn.setText(R.string.watch_video);
                viewHolder.videoBackOverlay.setVisibility(View.GONE);
            }
        }

        /**
         * authorTxt, dateTxt and videoInfoTxt stay null unless fillMoreVideoData sets them.
         */
        public class ViewHolder {
            public TextView titleTxt;

            public PictureView videoBackImg;
            public View videoBackOverlay;
            public TextView playBtn, authorTxt, dateTxt, videoInfoTxt;

            protected ViewHolder() {
            }
        }
    }
}
