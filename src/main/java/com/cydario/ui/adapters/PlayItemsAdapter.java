/*
 * Shows selection items as an icon and an upper-cased label. Rows are inflated from a layout id
 * supplied by the caller, and that layout must contain the iconImg and categoryTxt views.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.model.SelectionItem;

import java.util.List;

public class PlayItemsAdapter extends ItemsAdapter<SelectionItem>{
    private int layoutId;

    public PlayItemsAdapter(Context context, List<SelectionItem> items, int layoutId){
        super(context, items);
        this.layoutId = layoutId;
    }

    @Override
    protected View createView(ViewGroup parent){
        // With a null parent, the root's layout attributes from XML are not turned into layout
        // params.
        View v = inflater.inflate(layoutId, null, false);

        ViewHolder holder = new ViewHolder();

        holder.iconImg = (ImageView)v.findViewById(R.id.iconImg);
        holder.categoryTxt = (TextView)v.findViewById(R.id.categoryTxt);

        v.setTag(holder);

        return v;
    }

    @Override
    protected void bindView(SelectionItem item, int position, View convertView){
        ViewHolder holder = (ViewHolder)convertView.getTag();

        holder.iconImg.setImageDrawable(item.getImage());
        // toUpperCase without an argument uses the device's default locale.
        holder.categoryTxt.setText(item.getText().toUpperCase());
    }
    private class ViewHolder{
        ImageView iconImg;
        TextView categoryTxt;
    }
}
