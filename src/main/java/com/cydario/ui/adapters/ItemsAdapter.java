/*
 * Backs a list-style view with a generic list, keeping a full list and a displayed, filtered list
 * that start out as the same reference. Subclasses supply createView to inflate a row and bindView
 * to fill it, and may override performFiltering to choose what is shown. Each mutation notifies
 * observers, then reruns the inner Filter with the last constraint it saw. That Filter's result
 * replaces the displayed list and triggers a second notification.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.cydario.R;
import com.cydario.utilities.AppUtils;

import java.util.List;

public abstract class ItemsAdapter<T> extends BaseAdapter implements Filterable {

    protected Context context;

    protected Resources resources;

    protected float density;

    protected List<T> itemsList;

    protected List<T> filteredItemsList;

    private Filter filter;

    protected LayoutInflater inflater;

    protected int itemListId;

    protected boolean isTablet;

    public ItemsAdapter(Context context, List<T> itemsList) {
        init(context, itemsList);
    }

    private void init(Context context, List<T> items) {
        this.itemsList = items;
        // Both fields share one list object until the first filter pass publishes its result.
        this.filteredItemsList = items;
        this.context = context;
        this.resources = context.getResources();
        this.density = resources.getDisplayMetrics().density;
        inflater = LayoutInflater.from(context);
        itemListId = R.id.list_item_id;
        filter = new ItemsFilter();
        isTablet = AppUtils.isTablet(context);
    }

    protected abstract View createView(ViewGroup parent);

    protected abstract void bindView(T item, int position, View view);

    public void clearAll() {
        if (itemsList == null) return;
        itemsList.clear();
        itemsList = null;
        notifyDataSetChanged();
        filterItemsAndUpdate();
    }

    public void setItemsList(List<T> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
        filterItemsAndUpdate();
    }

    public void remove(T item) {
        if (itemsList.remove(item)) {
            notifyDataSetChanged();
            filterItemsAndUpdate();
        }
    }

    protected void filterItemsAndUpdate() {
        ItemsFilter itemsFilter = (ItemsFilter) getFilter();
        // Replays the last constraint, so a refresh keeps the current filter text. The base Filter
        // runs performFiltering off the UI thread and publishes on it.
        itemsFilter.filter();
    }

    @Override
    public int getCount() {
        return filteredItemsList == null ? 0 : filteredItemsList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public T getItem(int position) {
        return filteredItemsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is rebound without re-inflating, and createView runs only for new rows,
        // so bindView must reset every field it touches.
        if (view == null) {
            view = createView(parent);
        }

        T item = filteredItemsList.get(position);
        bindView(item, position, view);
        return view;
    }

    /**
     * The default keeps every item. The constraint is not passed in, so an override filters by its
     * own state.
     */
    protected List<T> performFiltering() {
        return itemsList;
    }

    private class ItemsFilter extends Filter {

        public CharSequence lastFilterSequence;

        public void filter() {
            filter(lastFilterSequence);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<T> sortedList = ItemsAdapter.this.performFiltering();
            results.values = sortedList;
            results.count = sortedList.size();
            // Remembered so that filter() can replay the same constraint later.
            lastFilterSequence = constraint;
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and swaps in the list the worker produced.
            filteredItemsList = (List<T>) results.values;
            notifyDataSetChanged();
        }
    }
}
