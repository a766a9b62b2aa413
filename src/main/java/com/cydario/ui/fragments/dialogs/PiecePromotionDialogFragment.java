/*
 * Lets the player pick a promotion piece from four image buttons. onCreate reads the side from the
 * arguments and, using the piece set name from AppData, decodes one bitmap per piece for both
 * colors into two maps keyed 0 to 5. onViewCreated scales the chosen side's bitmaps at indices 4,
 * 3, 2 and 1 onto the queen, bishop, knight and rook buttons; each button dismisses the dialog and
 * reports that same index to the listener. onCreate must run first, since the maps are built there
 * and appData is injected by super.onCreate.
 */
package com.cydario.ui.fragments.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydario.R;
import com.cydario.databinding.PiecePromotionDialogBinding;
import com.cydario.ui.views.chess_boards.ChessBoardBaseView;
import com.cydario.widgets.RoboImageButton;

import java.util.WeakHashMap;

public class PiecePromotionDialogFragment extends BaseDialogFragmentWithListener <PiecePromotionDialogFragment.Listener> {

    public static final String TAG = "PiecePromotionDialogFragment";

    private static final String SIDE = "side";

    /**
     * Each color has entries 0 to 5, filled from the first and second halves of the chosen
     * drawable id array. The autoboxed keys come from Integer's cache, which stays reachable, so
     * the weak map does not drop them.
     */
    private WeakHashMap<Integer, Bitmap> whitePiecesMap;
    private WeakHashMap<Integer, Bitmap> blackPiecesMap;

    private BitmapFactory.Options bitmapOptions;

    /**
     * 0 selects whitePiecesMap; any other value selects blackPiecesMap.
     */
    private int side = 0;

    public static PiecePromotionDialogFragment createInstance(@Nullable PiecePromotionDialogFragment.Listener listener, int color) {
        PiecePromotionDialogFragment fragment = new PiecePromotionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(SIDE, color);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    private Bitmap createBitmapForPiece(int pieceResId) {
        // Reset because setPieceBitmapFromArray leaves the flag true after its bounds-only decode,
        // and with it true decodeResource returns no bitmap.
        bitmapOptions.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), pieceResId, bitmapOptions);
        return bmp;
    }

    private Bitmap getScaledBitmapForPiece(int pieceId) {
        Bitmap pieceBitmap;
        if (side == 0) {
            pieceBitmap = whitePiecesMap.get(pieceId);
        } else {
            pieceBitmap = blackPiecesMap.get(pieceId);
        }
        // Both sides use the same dimension, so the image is square; e.g. a 96 px dimension gives
        // a 96 by 96 bitmap whatever the decoded size, smoothed by the filter flag.
        int newWidth = getResources().getDimensionPixelSize(R.dimen.pawn_promotion_item_size);
        int newHeight = newWidth;
        return Bitmap.createScaledBitmap(pieceBitmap, newWidth, newHeight, true);
    }

    private void closePromotion(View view) {
        dismiss();
        doSafelyWithListener(PiecePromotionDialogFragment::choosePieceFour);
    }

    private void dismissPromotion(View view) {
        dismiss();
        doSafelyWithListener(PiecePromotionDialogFragment::choosePieceThree);
    }

    private void cancelPromotion(View view) {
        dismiss();
        doSafelyWithListener(PiecePromotionDialogFragment::choosePieceTwo);
    }

    private void hidePromotion(View view) {
        dismiss();
        doSafelyWithListener(PiecePromotionDialogFragment::choosePieceOne);
    }

    private void loadPieces() {
        whitePiecesMap = new WeakHashMap<>();
        blackPiecesMap = new WeakHashMap<>();

        // appData is injected in BaseDialogFragment.onCreate, so this works only after
        // super.onCreate.
        String pieceSet = getAppData().getPieceSet();
        Context context = requireContext();
        setDefaultPiecesByName(context, pieceSet);
    }

    private void setDefaultPiecesByName(Context context, String name) {
        // The stored name is compared with each set's string resource; any name that matches none,
        // the club set's included, loads the club drawables.
        if (name.equals(context.getString(R.string.pieces_game))) {
            setPieceBitmapFromArray(ChessBoardBaseView.gamePiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_alpha))) {
            setPieceBitmapFromArray(ChessBoardBaseView.alphaPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_book))) {
            setPieceBitmapFromArray(ChessBoardBaseView.bookPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_cases))) {
            setPieceBitmapFromArray(ChessBoardBaseView.casesPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_classic))) {
            setPieceBitmapFromArray(ChessBoardBaseView.classicPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_neo))) {
            setPieceBitmapFromArray(ChessBoardBaseView.neoPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_condal))) {
            setPieceBitmapFromArray(ChessBoardBaseView.condalPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_maya))) {
            setPieceBitmapFromArray(ChessBoardBaseView.mayaPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_modern))) {
            setPieceBitmapFromArray(ChessBoardBaseView.modernPiecesDrawableIds);
        }
        else if (name.equals(context.getString(R.string.pieces_vintage))) {
            setPieceBitmapFromArray(ChessBoardBaseView.vintagePiecesDrawableIds);
        }
        else {
            // pieces_club is set as default
            setPieceBitmapFromArray(ChessBoardBaseView.clubPiecesDrawableIds);
        }
    }

    private void setPieceBitmapFromArray(int[] piecesArray) {
        // A fresh Options object is made per load, and createBitmapForPiece reuses it for all
        // twelve decodes.
        bitmapOptions = new BitmapFactory.Options();
        int pieceResId = piecesArray[0];
        bitmapOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode returns null and only fills bitmapOptions' size
        // fields for the first piece.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), pieceResId, bitmapOptions);
        // The array must hold at least twelve ids: index i is a white piece and index i + 6 is the
        // same piece in black, both stored under key i.
        for (int i = 0; i < 6; i++) {
            bmp = createBitmapForPiece(piecesArray[i]);
            whitePiecesMap.put(i, bmp);
            bmp = createBitmapForPiece(piecesArray[i + 6]);
            blackPiecesMap.put(i, bmp);
        }
    }

    /**
     * Values 1 to 4 match the bitmap indices used for the rook, knight, bishop and queen buttons
     * in onViewCreated.
     */
    private static void choosePieceOne(Listener listener) {
        listener.onPieceSelectedForPromotion(1);
    }

    private static void choosePieceTwo(Listener listener) {
        listener.onPieceSelectedForPromotion(2);
    }

    private static void choosePieceThree(Listener listener) {
        listener.onPieceSelectedForPromotion(3);
    }

    private static void choosePieceFour(Listener listener) {
        listener.onPieceSelectedForPromotion(4);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_piece_promotion, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PiecePromotionDialogBinding binding = PiecePromotionDialogBinding.bind(view);

        Bitmap bitmapQueen = getScaledBitmapForPiece(4);
        RoboImageButton btnQueen = binding.queenBtn;
        btnQueen.setImageBitmap(bitmapQueen);

        Bitmap bitmapBishop = getScaledBitmapForPiece(3);
        RoboImageButton btnBishop = binding.bishopBtn;
        btnBishop.setImageBitmap(bitmapBishop);

        Bitmap bitmapKnight = getScaledBitmapForPiece(2);
        RoboImageButton btnKnight = binding.knightBtn;
        btnKnight.setImageBitmap(bitmapKnight);

        Bitmap bitmapRook = getScaledBitmapForPiece(1);
        RoboImageButton btnRook = binding.rookBtn;
        btnRook.setImageBitmap(bitmapRook);

        // Each handler dismisses before notifying, so the dialog closes even without a listener.
        btnQueen.setOnClickListener(this::closePromotion);

        btnBishop.setOnClickListener(this::dismissPromotion);

        btnKnight.setOnClickListener(this::cancelPromotion);

        btnRook.setOnClickListener(this::hidePromotion);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            // getInt returns 0 when the key is absent, the same as the field's default side.
            side = extras.getInt(SIDE);
        }

        // Decoding happens here, before any view exists, so onViewCreated can rely on both maps
        // being filled.
        loadPieces();
    }

    public interface Listener {

        void onPieceSelectedForPromotion(int chessLibPiece);
    }
}
