/*
 * Loads pages of videos for a pagination adapter that feeds the given items adapter, numbering
 * pages from 1. Each fetch rebuilds the stored load request through getNewItemWithParams with page
 * set to the requested number and sends it through the app-wide REST helper. It returns that
 * page's items, or null when nothing came back.
 */
package com.cydario.ui.adapters;

import android.content.Context;

import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.VideoSingleItem;
import com.cydario.backend.entity.api.VideosItem;
import com.cydario.backend.exceptions.RestHelperException;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.dagger.DaggerUtil;

import java.util.List;

public class VideosPaginationItemAdapter extends
		PaginationAdapter<VideoSingleItem.Data> {

	public VideosPaginationItemAdapter(Context context,
			ItemsAdapter<VideoSingleItem.Data> itemsAdapter,
			TaskUpdateInterface<VideoSingleItem.Data> callback,
			LoadItem loadItem) {
		super(context, itemsAdapter, callback);
		this.loadItem = loadItem;
		setFirstPage(1);
	}

	@Override
	protected List<VideoSingleItem.Data> fetchMoreItems(int page) {
		if (loadItem != null) {
			loadItem = loadItem.getNewItemWithParams("page",
					String.valueOf(page));
			VideosItem responseResult = null;
			try {
				responseResult = DaggerUtil.getComponent().getRestComponent().getRestHelper()
						.requestDataOld(loadItem, VideosItem.class, context);
			} catch (RestHelperException e) {
				e.logMe();
				// On failure the error code is kept in result; responseResult stays null, so the
				// method then returns null.
				result = e.getCode();
			}
			// An empty data list is treated like a failure: null is returned and result keeps its
			// prior value. A non-empty page replaces itemList and resets result to 0.
			if (responseResult != null && responseResult.getData().size() > 0) {
				itemList = responseResult.getData();
				result = 0;

			} else {
				return null;
			}
			return itemList;
		}
		// Without a load item there is nothing to request, so null is returned and result and
		// itemList are left unchanged.
		return null;
	}
}
