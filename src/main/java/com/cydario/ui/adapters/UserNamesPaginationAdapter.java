/*
 * Fetches pages of username entries through the REST helper, starting from page 1, by rebuilding
 * the stored load request with a page parameter. A non-empty page sets the inherited result to 0
 * and stores and returns the items. An error or an empty page returns null.
 */
package com.cydario.ui.adapters;

import android.content.Context;

import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.UsernamesItem;
import com.cydario.backend.exceptions.RestHelperException;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.dagger.DaggerUtil;

import java.util.List;

public class UserNamesPaginationAdapter extends PaginationAdapter<UsernamesItem.Data> {

    public UserNamesPaginationAdapter(Context context, ItemsAdapter<UsernamesItem.Data> adapter, TaskUpdateInterface<UsernamesItem.Data> taskUpdateInterface, LoadItem loadItem) {
        super(context, adapter, taskUpdateInterface);
        this.loadItem = loadItem;
        setFirstPage(1);
    }

    @Override
    protected List<UsernamesItem.Data> fetchMoreItems(int page) {
        UsernamesItem usernamesItem = null;

        if (loadItem != null) {
            // The field is replaced with the item returned for this page, so it holds the most
            // recently requested page.
            loadItem = loadItem.getNewItemWithParams("page", String.valueOf(page));

            try {
                usernamesItem = DaggerUtil.getInstance().requireApplicationComponent().getRestHelper()
                        .requestDataOld(loadItem, UsernamesItem.class, context);
            } catch (RestHelperException e) {
                e.logMe();
                // The error code is kept in the inherited result field, because the method itself
                // returns null.
                result = e.getCode();
            }
            // An empty page is treated like a failure; result then keeps the error code or any
            // earlier value.
            if (usernamesItem != null && usernamesItem.getData().size() > 0) {
                result = 0;
                itemList = usernamesItem.getData();
                return itemList;
            }
        }
        return null;
    }
}
