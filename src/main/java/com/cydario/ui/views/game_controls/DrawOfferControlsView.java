/*
 * Shows three icon buttons for a draw offer: decline, draw and accept. Each button's text is a
 * glyph from buttonGlyphsMap drawn in the icon font. Each is added hidden, then shown once all
 * three are added. Decline and accept go to the listener set through setDrawResultListener, if
 * any, while draw only shows a toast. Buttons fill the panel's full height.
 */
package com.cydario.ui.views.game_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.StringRes;

import com.cydario.R;
import com.cydario.ui.views.drawables.IconDrawable;
import com.cydario.utilities.AppUtils;
import com.cydario.widgets.RoboButton;

public class DrawOfferControlsView extends PanelButtonBaseView {

    private DrawResultListener drawResultListener;

    public DrawOfferControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawOfferControlsView(Context context, int style) {
        super(context, style);
    }

    /**
     * The visible text comes from the glyph mapped to the id, not from the string resource
     * argument.
     */
    @Override
    protected void addActionButton(ButtonIds id, int button_name, int style) {
        RoboButton button = getDefaultButton();
        button.setDrawableStyle(style);
        button.setFont("Icon");
        button.setTextSize(controlIconSize);
        // Unboxing needs a mapping for each id passed here; a missing one throws
        // NullPointerException.
        int glyph = buttonGlyphsMap.get(id);
        button.setText(glyph);

        button.setId(getButtonId(id));
        button.setVisibility(View.GONE);
        addView(button, buttonParams);
    }

    @Override
    protected void addButtons() {
        addActionButton(PanelButtonBaseView.ButtonIds.DECLINE, R.string.c4, styles[LEFT]);
        addActionButton(PanelButtonBaseView.ButtonIds.DRAW, R.string.N, styles[1]);
        addActionButton(PanelButtonBaseView.ButtonIds.ACCEPT, R.string.L, styles[RIGHT]);

        showGameButton(PanelButtonBaseView.ButtonIds.DECLINE, true);
        showGameButton(PanelButtonBaseView.ButtonIds.DRAW, true);
        showGameButton(PanelButtonBaseView.ButtonIds.ACCEPT, true);
    }

    /**
     * Other ids do nothing, and there is no blocked check here.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.DECLINE)) {
            if (drawResultListener != null) {
                drawResultListener.onDrawDeclined();
            }
        } else if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.ACCEPT)) {
            if (drawResultListener != null) {
                drawResultListener.onDrawAccepted();
            }
        } else if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.DRAW)) {
            AppUtils.showToast(getContext(), R.string.N);
        }
    }

    public void setDrawResultListener(DrawResultListener drawResultListener) {
        this.drawResultListener = drawResultListener;
    }

    @Override
    protected void setIconToButton(Button button, @StringRes int resource, int drawable_style) {
        // The drawable goes in the top slot of the compound drawables, so the icon sits above the
        // text.
        IconDrawable drawableLeft = new IconDrawable(getContext(), resource, drawable_style, R.dimen.B3);
        drawableLeft.setUseShadow(true);
        button.setCompoundDrawablePadding(this.getResources().getDimensionPixelSize(R.dimen.R1));
        button.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
    }

    @Override
    protected int getButtonHeight(Context context) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Receives the user's answer to the offer; called on the UI thread from onClick.
     */
    public interface DrawResultListener {
        void onDrawDeclined();
        void onDrawAccepted();
    }
}
