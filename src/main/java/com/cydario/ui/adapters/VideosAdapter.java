/*
 * Renders video entries as rows with a title, thumbnail and play button, and marks videos already
 * watched. createView inflates a row, attaches the shared click listener to both the row and its
 * play button, and caches the subviews in a holder. bindView tags both views with the position,
 * loads the thumbnail and chooses completed or incomplete styling. Rows show as completed only
 * after a map is supplied through addViewedMap; until then every row uses the incomplete style.
 */
package com.cydario.ui.adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.entity.api.VideoSingleItem;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.ui.interfaces.ItemClickListener;

import java.util.HashMap;
import java.util.List;

public class VideosAdapter extends ItemsAdapter<VideoSingleItem.Data> {

	private HashMap<String, Boolean> viewedMap;
	private final int completedIconColor;
	private final int incompleteIconColor;
	private final ColorStateList incompleteTextColorList;
	private final ColorStateList completedTextColorList;
	private ItemClickListener itemClickListener;
	private final Resources resources;
	/**
	 * Static, so each new adapter's constructor overwrites it for all instances; it holds the home
	 * item height in pixels, used as the thumbnail load size.
	 */
	private static int IMAGE_SIZE;

	public VideosAdapter(ItemClickListener itemClickListener,
			List<VideoSingleItem.Data> items, SmartImageFetcher smartImageFetcher) {
		super(itemClickListener.getItemClickContext(), items, smartImageFetcher);
		this.itemClickListener = itemClickListener;
		resources = context.getResources();
		IMAGE_SIZE = resources.getDimensionPixelSize(R.dimen.home_item_height);
		completedTextColorList = resources
				.getColorStateList(R.color.video_text_completed);
		incompleteTextColorList = resources
				.getColorStateList(R.color.video_listitem_text);
		completedIconColor = resources.getColor(R.color.orange);
		incompleteIconColor = resources.getColor(R.color.blue);
	}

	/**
	 * Keeps the map by reference, so bindView sees later changes to it, but rows already on screen
	 * restyle only when they are bound again.
	 */
	public void addViewedMap(HashMap<String, Boolean> videosViewedMap) {
		this.viewedMap = videosViewedMap;
	}

	@Override
	protected View createView(ViewGroup viewGroup) {
		View result = inflater.inflate(R.layout.listitem_video_home,
				viewGroup, false);
		ViewHolder holder = new ViewHolder();
		holder.titleTxt = (TextView) result.findViewById(R.id.video_text);
		holder.videoBackImg = (PictureView) result
				.findViewById(R.id.video_back_img);
		holder.videoBackOverlay = result.findViewById(R.id.video_back_overlay);
		holder.playBtn = (TextView) result.findViewById(R.id.play_btn);
		result.setOnClickListener(itemClickListener);
		holder.playBtn.setOnClickListener(itemClickListener);
		result.setTag(holder);
		return result;
	}

	@Override
	protected void bindView(VideoSingleItem.Data item, int position, View convertView) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Both the button and the row carry the position under itemListId because the listener is
		// attached to each and may receive either view.
		holder.playBtn.setTag(itemListId, position);
		convertView.setTag(itemListId, position);
		// Titles are parsed as HTML, so entities and markup in them render as formatted text.
		holder.titleTxt.setText(Html.fromHtml(item.getTitle()));
		loadImageToView(item.getVideoThumbUrl(),
				holder.videoBackImg.getImageView(), IMAGE_SIZE);
		String viewUrl = item.getViewUrl();
		// a video counts as completed when its view url is stored as viewed (true) in the map
		boolean isCompleted = (viewUrl != null && viewedMap != null)
				&& Boolean.TRUE.equals(viewedMap.get(viewUrl));
		// For a map {a: true, b: false}, an item whose view url is a gets the completed colors,
		// the circled play glyph and a visible overlay. Url b, a url missing from the map, or a
		// null url all fall to the incomplete branch. Both branches set all four properties, so a
		// recycled row never keeps the previous item's styling.
		if (isCompleted) {
			holder.titleTxt.setTextColor(completedTextColorList);
			holder.playBtn.setTextColor(completedIconColor);
			holder.playBtn.setText(R.string.ic_play_circle);
			holder.videoBackOverlay.setVisibility(View.VISIBLE);
		} else {
			holder.titleTxt.setTextColor(incompleteTextColorList);
			holder.playBtn.setTextColor(incompleteIconColor);
			holder.playBtn.setText(R.string.ic_play);
			holder.videoBackOverlay.setVisibility(View.GONE);
		}
	}

	public class ViewHolder {
		public TextView titleTxt, playBtn;
		public PictureView videoBackImg;
		public View videoBackOverlay;

		protected ViewHolder() {
		}
	}

}
