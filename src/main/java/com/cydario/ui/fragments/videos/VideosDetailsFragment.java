/*
 * Shows one video's details and starts full-screen playback. The video data arrives as a
 * Parcelable argument from createInstance and is written back to the saved state, and onCreate
 * prefers that saved copy after recreation. widgetsInit fills in the title, author, localized
 * publish date, skill level with minutes and HTML description, and loads a thumbnail through the
 * image fetcher. Tapping play first tells the target fragment, cast to VideosListFragment, that
 * the view URL was watched, then launches VideoActivity with the trimmed URL and the video id.
 */
package com.cydario.ui.fragments.videos;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydario.R;
import com.cydario.backend.entity.api.VideoSingleItem$Data;
import com.cydario.backend.image_load.PictureView;
import com.cydario.ui.activities.VideoActivity;
import com.cydario.ui.fragments.CommonLogicFragment;
import com.cydario.widgets.RoboTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideosDetailsFragment extends CommonLogicFragment {
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Static and not final: widgetsInit overwrites it from a dimension resource every time the
     * views are created, and the value is shared by all instances.
     */
    private static int IMAGE_SIZE = 0;
    private static final String THUMBS_CACHE_DIR = "video";
    private static final String VIDEO_ARG = "video_arg";
    private RoboTextView authorTxt;
    private SimpleDateFormat dateFormatter;
    private RoboTextView dateTxt;
    private RoboTextView fullDesTxt;
    private PictureView videoBackImg;
    private VideoSingleItem$Data videoData;
    private RoboTextView videoInfoTxt;
    private RoboTextView videoTitleTxt;

    public static VideosDetailsFragment createInstance(VideoSingleItem$Data videoSingleItem$Data) {
        VideosDetailsFragment videosDetailsFragment = new VideosDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VIDEO_ARG, videoSingleItem$Data);
        videosDetailsFragment.setArguments(bundle);
        return videosDetailsFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logScreenView("Video Details");
        // A non-null bundle means the fragment is being recreated; onSaveInstanceState stored the
        // data under this same key.
        if (bundle != null) {
            this.videoData = (VideoSingleItem$Data) bundle.getParcelable(VIDEO_ARG);
        } else {
            this.videoData = (VideoSingleItem$Data) getArguments().getParcelable(VIDEO_ARG);
        }
        // Takes the device's locale-dependent date pattern and builds a SimpleDateFormat from it;
        // the cast requires DateFormat.getDateFormat to return a SimpleDateFormat.
        String localizedPattern = ((SimpleDateFormat) DateFormat.getDateFormat(getContext())).toLocalizedPattern();
        this.dateFormatter = new SimpleDateFormat(localizedPattern);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_details, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        widgetsInit(view);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.play_button) {
            // The target fragment is cast directly, so if one is set it must be a
            // VideosListFragment; with no target, only playback happens.
            VideosListFragment videosListFragment = (VideosListFragment) getTargetFragment();
            if (videosListFragment != null) {
                videosListFragment.saveVideoViewedState(this.videoData.getViewUrl());
            }
            // The URL is trimmed for playback but passed to saveVideoViewedState without trimming.
            playFullScreenVideo(this.videoData.getViewUrl().trim());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable(VIDEO_ARG, this.videoData);
    }

    private void playFullScreenVideo(String str) {
        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("video_link", str);
        intent.putExtra("video_id", this.videoData.getId());
        startActivity(intent);
    }

    private void widgetsInit(View view) {
        this.videoBackImg = (PictureView) view.findViewById(R.id.video_bg_image);
        view.findViewById(R.id.play_button).setOnClickListener(this);
        this.videoTitleTxt = (RoboTextView) view.findViewById(R.id.video_title_txt);
        this.authorTxt = (RoboTextView) view.findViewById(R.id.author_txt);
        this.dateTxt = (RoboTextView) view.findViewById(R.id.date_txt);
        this.videoInfoTxt = (RoboTextView) view.findViewById(R.id.video_info);
        this.fullDesTxt = (RoboTextView) view.findViewById(R.id.full_des_txt);
        IMAGE_SIZE = getContext().getResources().getDimensionPixelSize(R.dimen.video_bg_image_for_details_size);
        this.authorTxt.setFont("Bold");
        this.dateTxt.setFont("Bold");
        this.videoTitleTxt.setText(this.videoData.getTitle());
        this.authorTxt.setText(this.videoData.getAuthorUsername());
        // The timestamp is multiplied by 1000 because it is taken as seconds and Date expects
        // milliseconds; for example, 1,000,000 becomes 1,000,000,000 ms.
        this.dateTxt.setText(this.dateFormatter.format(new Date(this.videoData.getPublishTimestamp() * 1000L)));
        // Example: a skill level "Beginner" gives "Beginner | " followed by the video_min_format
        // text for the minutes; an empty level gives only the minutes text.
        String format = !TextUtils.isEmpty(this.videoData.getSkillLevel()) ? this.videoData.getSkillLevel() + " | " : "";
        this.videoInfoTxt.setText(format + getString(R.string.video_min_format, this.videoData.getMinutes()));
        // IMAGE_SIZE has to be set earlier in this method, before the thumbnail load uses it.
        getImageFetcher().loadImage(this.videoData.getVideoThumbUrl(), this.videoBackImg.getImageView(), IMAGE_SIZE);
        // The description is parsed as HTML, so its markup is rendered as styled text rather than
        // shown as raw tags.
        this.fullDesTxt.setText(Html.fromHtml(this.videoData.getDescription()));
    }
}
