/*
 * Builds a hidden loading overlay that fills its parent, with a text label centred in it and a
 * spinner placed just left of the label. All three constructors run the same setup, so inflated
 * and code-built instances look alike, and the overlay stays GONE until a caller makes it visible.
 */
package com.cydario.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public class LoadingView extends RelativeLayout {

    /**
     * The spinner's LEFT_OF rule looks up this id among sibling views, so it must match the id
     * given to the label below.
     */
    public static final int PENDING_TXT_ID = 8737;

    public LoadingView(Context context) {
        super(context);
        onCreate();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        onCreate();
    }

    private void onCreate() {
        setId(R.id.a6);
        RelativeLayout.LayoutParams params;
        float displayScaleFactor = getResources().getDisplayMetrics().density;

        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        int barSize = (int) getResources().getDimension(R.dimen.la);
        params = new RelativeLayout.LayoutParams(barSize, barSize);
        // The 5dp margin is turned into pixels, e.g. density 2.0 gives (int)(5 * 2.0) = 10px on
        // each side.
        int offsetSize = (int) (5 * displayScaleFactor);
        params.setMargins(offsetSize, offsetSize, offsetSize, offsetSize);
        // RelativeLayout applies rules when it lays out, so the spinner can point at the label
        // even though the label is added later.
        params.addRule(RelativeLayout.LEFT_OF, PENDING_TXT_ID);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(bar, params);

        RoboTextView text = new RoboTextView(getContext());
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        text.setId(PENDING_TXT_ID);
        text.setText(R.string.gb);
        text.setTextColor(getResources().getColor(R.color.l1));
        // The radius is 0.5dp plus 0.5 and each offset is a flat 0.5px, e.g. density 2.0 gives
        // radius 1.5 and offsets 0.5.
        float ioff = 0.5f * displayScaleFactor + 0.5f;
        float yoff = 0 * displayScaleFactor + 0.5f;
        text.setShadowLayer(ioff, yoff, yoff, 0xff000000);
        text.setFont("Kid");
        text.setPadding(0, 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        text.setGravity(Gravity.CENTER);
        addView(text, params);

        LayoutParams rParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(rParams);
        setVisibility(GONE);
    }
}
