/*
 * Shows an end-of-game dialog with a title, an optional rating line, an optional star count, and
 * buttons for a new game or a rematch. createInstance packs the title, rating text and star count
 * into the arguments, and onCreate copies them into the saved fields. onStart sets both button
 * icons and fills the views. Either button dismisses the dialog before telling the Listener.
 */
package com.cydario.ui.fragments.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydario.R;
import com.cydario.utils.StringUtil;

import icepick.State;

import java.util.Locale;

public class EndGameDialogFragment extends BaseDialogFragmentWithListener<EndGameDialogFragment.Listener> {

    private static final String RATING_RESULTS = "rating result";
    private static final String STAR_COUNT = "star count";
    private static final String TITLE = "title";


    @BindView(R.id.h9)
    Button rematchBtn;

    @BindView(R.id.B7)
    Button newGameBtn;

    @BindView(R.id.re)
    TextView yourRatingTxt;

    @BindView(R.id.U3)
    TextView titleTxt;


    @BindView(R.id.eb)
    TextView starsEarnedTxt;

    @State
    String ratingResults;

    @State
    int starCount;

    @State
    String title;


    public static final String TAG = "EndGameDialogFragment";

    public static EndGameDialogFragment createInstance(@NonNull Listener listener, @NonNull String title, @NonNull String ratingResults, int starCount) {
        EndGameDialogFragment fragment = new EndGameDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(RATING_RESULTS, ratingResults);
        bundle.putInt(STAR_COUNT, starCount);
        bundle.putString(TITLE, title);

        fragment.setArguments(bundle);
        fragment.setListener(listener);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ratingResults = getArguments().getString(RATING_RESULTS, "");
        // -1 marks an absent star count, and showStarCount skips it. Passing -1 to createInstance
        // therefore leaves the star view's text untouched.
        starCount = getArguments().getInt(STAR_COUNT, -1);
        title = getArguments().getString(TITLE, "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.u0, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both buttons use the same color resource and differ only in the string resource.
        // setButtonIcon is not declared in this class, so it comes from the parent type.
        setButtonIcon(newGameBtn, R.string.Y6, R.color.j8);
        setButtonIcon(rematchBtn, R.string.M8, R.color.j8);

        init();
    }

    @OnClick(2131362235)
    public void onNewGameSelected() {
        dismiss();
        doSafelyWithListener(Listener::onNewGameSelected);
    }

    @OnClick(2131362319)
    public void onRematchSelected() {
        dismiss();
        doSafelyWithListener(Listener::onRematchSelected);
    }

    private void init() {

        titleTxt.setText(title);

        // When StringUtil reports the rating text as empty, the rating line is hidden with GONE
        // rather than shown blank.
        if (StringUtil.isNotEmpty(ratingResults)) {
            yourRatingTxt.setText(ratingResults);
        } else {
            yourRatingTxt.setVisibility(View.GONE);
        }

        showStarCount();
    }

    /**
     * For example, starCount 3 produces the text "+3" with the drawable drawn to its left, and 0
     * still shows "+0". Only -1 skips this block, leaving the star view as the layout defines it.
     */
    private void showStarCount() {
        if (starCount != -1) {
            starsEarnedTxt.setText(String.format(Locale.getDefault(), "+%d", starCount));
            Drawable image = getResources().getDrawable(R.drawable.ca);
            int imageSize = getResources().getDimensionPixelSize(R.dimen.f4);
            // setCompoundDrawables uses the drawable's existing bounds, so the bounds are first
            // set to an imageSize-by-imageSize square in pixels.
            image.setBounds(0, 0, imageSize, imageSize);
            starsEarnedTxt.setCompoundDrawables(image, null, null, null);
        }
    }

    //Listener Interface
    public interface Listener {

        void onNewGameSelected();

        void onRematchSelected();

    }
}
