/*
 * Loads avatar lists one page at a time for a pagination adapter, asking the REST helper for a
 * given page and returning its items, or null when nothing usable came back.
 */
package com.cydario.ui.adapters;

import android.content.Context;

import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.AvatarsItem;
import com.cydario.backend.exceptions.RestHelperException;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.dagger.DaggerUtil;

import java.util.List;

public class AvatarsPaginationAdapter extends PaginationAdapter<AvatarsItem.Data> {

    public AvatarsPaginationAdapter(Context context, ItemsAdapter<AvatarsItem.Data> adapter,
                                    TaskUpdateInterface<AvatarsItem.Data> taskUpdateInterface, LoadItem loadItem) {
        super(context, adapter, taskUpdateInterface);

        this.loadItem = loadItem;
        // Page numbering starts at 1, so the first fetch asks for page 1.
        setFirstPage(1);
    }

    @Override
    protected List<AvatarsItem.Data> fetchMoreItems(int page) {
        AvatarsItem result = null;

        if (loadItem != null) {
            // Replaces the stored request with a copy that carries the page, e.g. page 3 sends
            // "page" = "3"; later calls build on this copy.
            loadItem = loadItem.getNewItemWithParams("page", String.valueOf(page));

            try {
                result = (AvatarsItem) DaggerUtil.getInstance().requireApplicationComponent().restHelper().requestDataOld(loadItem, AvatarsItem.class, context);
            } catch (RestHelperException e) {
                e.logMe();
                // The error code goes into the inherited result field; the local result stays
                // null, so the method returns null.
                this.result = e.getCode();
            }

            // An empty page is handled like a failure and yields null; a non-empty one resets the
            // code to 0.
            if (result != null && result.getData().size() > 0) {
                this.result = 0;
                itemList = result.getData();
                return itemList;
            }
        }
        return null;
    }

}
