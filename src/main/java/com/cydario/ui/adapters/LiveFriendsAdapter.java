/*
 * Binds friend items to list rows that show a username and an avatar. Each row is inflated once,
 * with its views cached in a holder stored as the view's tag, and is then rebound when reused.
 * Avatar loads go through the shared image fetcher. The adapter keeps one request object per
 * avatar URL.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.api.model.FriendItem;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.ui.interfaces.FragmentParentInterface;

import java.util.HashMap;
import java.util.List;

public class LiveFriendsAdapter extends ItemsAdapter<FriendItem> {
    /**
     * This field is static, so each new adapter overwrites the size read from resources for every
     * instance.
     */
    private static int PHOTO_SIZE;

    private final HashMap<String, SmartImageFetcher.Data> imageDataMap;

    public LiveFriendsAdapter(Context context, List<FriendItem> items, SmartImageFetcher imageFetcher, FragmentParentInterface parentUI1) {
        super(context, items, imageFetcher);
        PHOTO_SIZE = resources.getDimensionPixelSize(R.dimen.friend_photo_size);

        imageDataMap = new HashMap<>();
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row use the parent's layout params
        // without being added to it yet.
        View v = inflater.inflate(R.layout.live_friend_list_item, parent, false);

        ViewHolder holder = new ViewHolder();

        holder.playerTxt = v.findViewById(R.id.playerTxt);
        holder.photoImg = v.findViewById(R.id.photoImg);

        v.setTag(holder);

        return v;
    }

    @Override
    protected void bindView(FriendItem item, int position, View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.playerTxt.setText(item.getUsername());

        final String url = item.getAvatarUrl();
        // Repeated binds of the same URL hand the fetcher the same Data instance, and entries are
        // never removed.
        if(!imageDataMap.containsKey(url)) {
            imageDataMap.put(url, new SmartImageFetcher.Data(url, PHOTO_SIZE));
        }
        imageFetcher.loadImage(imageDataMap.get(url), holder.photoImg.getImageView());
    }

    private static class ViewHolder {
        TextView playerTxt;
        PictureView photoImg;
    }
}
