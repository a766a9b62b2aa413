/*
 * Binds a list of category name strings to a spinner. The closed spinner shows each name in the
 * app's own row layout, while the open drop-down uses the platform single-choice row with its text
 * recoloured gray. Both views reuse recycled rows by keeping a small holder of the text view in
 * the row's tag.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydario.R;

import java.util.List;

public class VideoCategorySpinnerAdapter extends ArrayAdapter<String> {
	protected List<String> items;
	protected LayoutInflater inflater;
	protected Resources resources;

	public VideoCategorySpinnerAdapter(Context context, List<String> items) {
		super(context, R.layout.listitem_spinner_video, items);
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built even on reuse and then replaced by the tagged one; the cast
		// assumes recycled rows were created by this method with a ViewHolder tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_spinner_video,
					parent, false);
			holder.categoryNameTxt = (TextView) convertView
					.findViewById(R.id.category_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name comes from the same list given to ArrayAdapter, so position must be within its
		// size.
		holder.categoryNameTxt.setText(items.get(position));
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		DropViewHolder holder = new DropViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(
					android.R.layout.simple_list_item_single_choice, parent,
					false);
			holder.textTxt = (TextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (DropViewHolder) convertView.getTag();
		}
		// The gray color is applied on every bind, so each drop-down row shows it rather than the
		// platform row's default color.
		holder.textTxt.setTextColor(resources.getColor(R.color.text_gray));
		holder.textTxt.setText(items.get(position));
		return convertView;
	}

	static class ViewHolder {
		TextView categoryNameTxt;
	}

	static class DropViewHolder {
		TextView textTxt;
	}
}
