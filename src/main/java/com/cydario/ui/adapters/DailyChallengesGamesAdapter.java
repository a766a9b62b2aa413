/*
 * Binds daily challenge rows: the opponent's name and avatar, a border chosen from the challenge's
 * color value, and a board preview image whose URL is built from the setup FEN. Image request data
 * objects are cached per URL in a map kept for the adapter's lifetime, so rebinding a row reuses
 * the same object. Rows whose game type id is not 1 show an extra icon and an empty-board preview
 * instead of the challenge's own setup.
 */
package com.cydario.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.backend.entity.api.daily.DailyChallengeItem;
import com.cydario.backend.helpers.RestHelper;
import com.cydario.backend.image_load.PictureView;
import com.cydario.backend.image_load.bitmapfun.SmartImageFetcher;
import com.cydario.ui.views.drawables.BoardAvatarDrawable;
import com.cydario.ui.views.drawables.IconDrawable;
import com.cydario.utilities.DiagramsHelper;

import java.util.HashMap;
import java.util.List;

public class DailyChallengesGamesAdapter extends ItemsAdapter<DailyChallengeItem.Data> {

    private final int boardPreviewSize;
    private final int imageSize;
    /**
     * Keyed both by avatar URL and by board image URL; entries are never removed in this class.
     */
    private final HashMap<String, SmartImageFetcher.Data> imageDataMap = new HashMap<>();

    private final DiagramsHelper diagramsHelper;

    public DailyChallengesGamesAdapter(@NonNull Context context, @NonNull DiagramsHelper diagramsHelper, @Nullable List<DailyChallengeItem.Data> challenges, @NonNull SmartImageFetcher fetcher) {
        super(context, challenges, fetcher);

        boardPreviewSize = resources.getDimensionPixelSize(R.dimen.Y1);
        imageSize = resources.getDimensionPixelSize(R.dimen.G1);
        this.diagramsHelper = diagramsHelper;
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.Y, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.avatarBorder = view.findViewById(R.id.f1);
        viewHolder.iconTxt = view.findViewById(R.id.Y4);
        viewHolder.playerImg = view.findViewById(R.id.A8);
        viewHolder.playerTxt = view.findViewById(R.id.B8);
        viewHolder.timeLeftTxt = view.findViewById(R.id.Bc);
        viewHolder.boardPreviewImg = view.findViewById(R.id.D1);
        viewHolder.chess960Img = view.findViewById(R.id.o2);
        // The time-left label gets a fixed string once, at inflation; bindView never changes it.
        viewHolder.timeLeftTxt.setText(R.string.C1);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(DailyChallengeItem.Data item, int position, View view) {
        ViewHolder viewHolder = (ViewHolder)view.getTag();

        viewHolder.playerTxt.setText(item.getOpponentUsername());

        String opponentAvatar = item.getOpponentAvatar();
        // Creates the request data the first time a URL appears; every load then uses the cached
        // entry.
        if (!imageDataMap.containsKey(opponentAvatar)) {
            SmartImageFetcher.Data imageData = new SmartImageFetcher.Data(opponentAvatar,
                    imageSize);
            imageDataMap.put(opponentAvatar, imageData);
        }
        imageFetcher.loadImage(imageDataMap.get(opponentAvatar), viewHolder.playerImg.getImageView());

        // The default border is k1; color value 2 selects h1 and 1 selects n1.
        int resId = R.drawable.k1;
        if (item.getColor() == 2) {
            resId = R.drawable.h1;
        } else if (item.getColor() == 1) {
            resId = R.drawable.n1;
        }
        viewHolder.avatarBorder.setBackgroundResource(resId);

        String fen = item.getInitialSetupFen();
        if (item.getGameTypeId() != 1) {
            IconDrawable iconDrawable = new IconDrawable(context, R.string.V7, R.color.Q4, R.dimen.L3);
            BoardAvatarDrawable boardAvatarDrawable = new BoardAvatarDrawable(context, iconDrawable, R.color.j8);
            // The border is 5 dp and the corner radius 2 dp, both converted to pixels, e.g. at
            // density 2.0 these come to 10 px and 4 px.
            boardAvatarDrawable.setBorderThick((int)(10 * 0.5f * density));
            boardAvatarDrawable.setCornerRadius((int)(2 * density));

            viewHolder.chess960Img.setImageDrawable(boardAvatarDrawable);
            viewHolder.chess960Img.setVisibility(View.VISIBLE);
            fen = "8/8/8/8/8/8/8/8 w KQkq - 0 1";
        } else {
            // The icon is hidden explicitly because a recycled row may still show it from a game
            // of another type.
            viewHolder.chess960Img.setVisibility(View.GONE);
        }

        String []fenParts = fen.split(" ");
        // Only the piece-placement field, the part of the FEN before the first space, goes into
        // the image URL.
        String fen_part_1 = fenParts[0];
        // Color value 2 is passed as white orientation; any other value shows the board the other
        // way round.
        boolean isWhiteOrientation = item.getColor() == 2;

        String url;
        if (isTablet) {
            // Tablets use the overload that takes the extra argument 2.
            url = RestHelper.GET_FEN_IMAGE(fen_part_1, 2, isWhiteOrientation);
        } else {
            url = RestHelper.GET_FEN_IMAGE(fen_part_1, isWhiteOrientation);
        }
        // The theme's square colors are appended, so a theme change gives a different URL and a
        // different cache key.
        url += diagramsHelper.getSquareColorsForTheme();

        if (!imageDataMap.containsKey(url)) {
            SmartImageFetcher.Data imageData = new SmartImageFetcher.Data(url, boardPreviewSize);
            imageDataMap.put(url, imageData);
        }

        // H1 is the placeholder drawable passed with the request.
        imageFetcher.loadImage(imageDataMap.get(url), viewHolder.boardPreviewImg,
                R.drawable.H1);
    }

    protected static class ViewHolder {
        public TextView playerTxt;
        public TextView timeLeftTxt;
        public PictureView playerImg;
        public ImageView boardPreviewImg;
        public ImageView chess960Img;
        public TextView iconTxt;
        public View avatarBorder;
    }
}
