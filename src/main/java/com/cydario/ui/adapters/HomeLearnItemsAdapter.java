/*
 * Shows learn list items, each with a title, either a right-hand image or an icon glyph, an
 * optional board icon, a mini board preview and a completion overlay. Row views reuse the
 * LearnViewHolder class from DailyCurrentGamesCursorAdapter. The preview URL comes from
 * diagramsHelper for the item's position, or for the standard starting position when the item has
 * none. It is then loaded through the superclass's loadImageToView.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydario.R;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.model.BaseLearnListItem;
import com.cydario.utilities.DailyListHelper;
import com.cydario.utilities.DiagramsHelper;

import java.util.List;

public class HomeLearnItemsAdapter extends ItemsAdapter<BaseLearnListItem> {

    private final DiagramsHelper diagramsHelper;
    private final int boardPreviewSize;

    public HomeLearnItemsAdapter(Context context, DiagramsHelper diagramsHelper, List<BaseLearnListItem> items, SmartImageFetcher imageFetcher) {
        super(context, items);
        this.boardPreviewSize = resources.getDimensionPixelSize(R.dimen.Y1);
        this.diagramsHelper = diagramsHelper;
    }

    @Override
    protected View createView(ViewGroup parent) {
        final View view = inflater.inflate(R.layout.Z0, parent, false);
        DailyCurrentGamesCursorAdapter.LearnViewHolder viewHolder = new DailyCurrentGamesCursorAdapter.LearnViewHolder();
        viewHolder.boardBackImg = view.findViewById(R.id.v1);
        viewHolder.boardOverlayImg = view.findViewById(R.id.B1);
        viewHolder.rightIconImg = view.findViewById(R.id.m9);
        viewHolder.iconTxt = view.findViewById(R.id.Y4);
        viewHolder.boardIconTxt = view.findViewById(R.id.y1);
        viewHolder.titleTxt = view.findViewById(R.id.Hc);
        view.setTag(viewHolder);
        // Tags the view under P8 with the value 1, alongside the holder kept under the default
        // tag.
        view.setTag(R.id.P8, 1);
        return view;
    }

    @Override
    protected void bindView(BaseLearnListItem item, int position, View view) {
        DailyCurrentGamesCursorAdapter.LearnViewHolder viewHolder = (DailyCurrentGamesCursorAdapter.LearnViewHolder) view.getTag();
        viewHolder.titleTxt.setText(item.getTitle());
        // Each branch sets the visibility of both views because row views are recycled, so the
        // right image and the icon text never show together.
        if (item.hasRightImage()) {
            viewHolder.rightIconImg.setImageDrawable(item.getRightImage());
            viewHolder.rightIconImg.setVisibility(View.VISIBLE);
            viewHolder.iconTxt.setVisibility(View.GONE);
        } else {
            viewHolder.iconTxt.setText(item.getIconId());
            viewHolder.rightIconImg.setVisibility(View.GONE);
            viewHolder.iconTxt.setVisibility(View.VISIBLE);
        }
        if (item.hasBoardIcon()) {
            viewHolder.boardIconTxt.setText(item.getBoardIcon());
            viewHolder.boardIconTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.boardIconTxt.setVisibility(View.GONE);
        }
        // Runs on every bind after the icon text is set, whichever branch was taken.
        DailyListHelper.adjustIconForLearn(context, viewHolder.iconTxt);
        loadMiniBoard(item, viewHolder.boardBackImg);
        // The overlay appears only for completed items.
        viewHolder.boardOverlayImg.setVisibility(item.isCompleted() ? View.VISIBLE : View.GONE);
    }

    private void loadMiniBoard(BaseLearnListItem item, ImageView boardImageView) {
        // A null or empty FEN falls back to the standard starting position.
        String fen = TextUtils.isEmpty(item.getFen()) ? "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1" : item.getFen();
        String[] fenParts = fen.split(" ");

        // Only the piece placement, the part before the first space, is passed to getFenImage.
        String fen_part_1 = fenParts[0];
        String imageUriString;
        if (isTablet) {
            // Tablets pass the extra argument 2; both calls pass false as the last argument.
            imageUriString = diagramsHelper.getFenImage(fen_part_1, 2, false);
        } else {
            imageUriString = diagramsHelper.getFenImage(fen_part_1, false);
        }

        // The current theme's square colors are appended to the URL.
        imageUriString += diagramsHelper.getSquareColorsForTheme();

        // boardPreviewSize is the target size for the loaded image.
        loadImageToView(imageUriString, boardImageView, boardPreviewSize);
    }
}
