/*
 * Tablet version of the videos landing screen. It uses the tablet layouts, puts the header into a
 * HeaderGridView instead of a ListView, and fills the extra author, date, and skill-plus-duration
 * fields in the recent-video header. Its widgetsInit replaces the base one entirely, so no title
 * is set here.
 */
package com.cydario.ui.fragments.videos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.ui.views.HeaderGridView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VideosFragmentTablet extends VideosFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.videos_fragment_view_tablet, container, false);
    }

    @Override
    protected void fillMoreVideoData(RecentVideoUpdateListener.ViewHolder viewHolder) {
        // Takes the device's locale date pattern, which the cast requires to be a
        // SimpleDateFormat, and builds a new formatter from its localized form.
        SimpleDateFormat dateOnlyFormatter = (SimpleDateFormat) DateFormat.getDateFormat(getContext());
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateOnlyFormatter.toLocalizedPattern());

        viewHolder.authorTxt = (TextView)headerView.findViewById(R.id.author_name);
        viewHolder.dateTxt = (TextView)headerView.findViewById(R.id.video_date);
        viewHolder.videoInfoTxt = (TextView)headerView.findViewById(R.id.video_info);

        viewHolder.authorTxt.setText(recentVideoData.getAuthorUsername());
        // The publish timestamp is treated as seconds and multiplied by 1000 into milliseconds, so
        // 1,500 becomes 1,500,000.
        viewHolder.dateTxt.setText(dateFormatter.format(new Date(1000L * recentVideoData.getPublishTimestamp())));

        String skillLevel = recentVideoData.getSkillLevel();
        // Example: "Beginner" puts "Beginner | " before the duration text; a null or empty level
        // leaves just the duration.
        skillLevel = !TextUtils.isEmpty(skillLevel) ? skillLevel + " | " : "";
        viewHolder.videoInfoTxt.setText(skillLevel + getString(R.string.videos_duration_time, recentVideoData.getMinutes()));
    }

    @Override
    protected void widgetsInit(View rootView) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.videos_header_view, null, false);

        HeaderGridView gridView = (HeaderGridView) rootView.findViewById(R.id.gridView);
        gridView.addHeaderView(headerView);
        // Same adapter and click listener as the base class, so taps here go through onItemClick's
        // tablet position shift.
        gridView.setAdapter(new VideoSkillItemsAdapter(getActivity(), videoSkillItems));
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected int getAdapterLayoutId() {
        return R.layout.videos_adapter_item_tablet;
    }
}
