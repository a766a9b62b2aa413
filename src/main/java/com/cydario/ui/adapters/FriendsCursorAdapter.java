/*
 * Binds friend rows from a database cursor, showing the username and photo_url columns and marking
 * one selected row with a different avatar border. selectPosition stores that row and triggers a
 * rebind, and bindView compares each row's cursor position against it.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.db.DbDataManager;

import java.util.HashMap;

public class FriendsCursorAdapter extends ItemsCursorAdapter {

    /**
     * The field is static, so each new adapter overwrites the size for all instances.
     */
    private static int PHOTO_SIZE;

    /**
     * Starts at 0, so the first row is drawn as selected until selectPosition is called.
     */
    private int selectedPosition;
    private final HashMap<String, SmartImageFetcher.Data> imageDataMap;

    public FriendsCursorAdapter(Context context, Cursor c, SmartImageFetcher fetcher) {
        super(context, c, fetcher);
        PHOTO_SIZE = resources.getDimensionPixelSize(R.dimen.x3);
        imageDataMap = new HashMap<>();
    }

    @Override
    public void bindView(View view, Context context, Cursor c) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        String userName = DbDataManager.getString(c, "username");
        viewHolder.playerTxt.setText(userName);

        String photoUrlString = DbDataManager.getString(c, "photo_url");
        // Request data objects are cached per photo URL for this adapter's lifetime, so rebinding
        // a row reuses them.
        if (!imageDataMap.containsKey(photoUrlString)) {
            SmartImageFetcher.Data imageData = new SmartImageFetcher.Data(photoUrlString,
                    PHOTO_SIZE);
            imageDataMap.put(photoUrlString, imageData);
        }
        imageFetcher.loadImage(imageDataMap.get(photoUrlString), viewHolder.photoImg.getImageView());

        // Both branches set a background because a recycled row view may still carry another row's
        // border.
        if (selectedPosition == c.getPosition()) {
            viewHolder.avatarBorder.setBackgroundResource(R.drawable.l1);
        } else {
            viewHolder.avatarBorder.setBackgroundResource(R.drawable.m1);
        }
    }

    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        View view = inflater.inflate(R.layout.P0, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.avatarBorder = view.findViewById(R.id.f1);
        viewHolder.playerTxt = view.findViewById(R.id.C8);
        viewHolder.photoImg = view.findViewById(R.id.o8);
        view.setTag(viewHolder);

        return view;
    }

    public void selectPosition(final int position) {
        selectedPosition = position;
        // Rebinds all visible rows, so the previously selected row loses its border.
        notifyDataSetChanged();
    }

    private class ViewHolder {
        PictureView photoImg;
        View avatarBorder;
        TextView playerTxt;
    }
}
