/*
 * Binds four action buttons and three display views of a dialog layout to the fragment's fields.
 * Each button gets a debouncing click listener that calls its own handler on the fragment. The two
 * text views and the image view are only assigned. unbind nulls all seven fields and removes the
 * four listeners. It uses the button views saved here, because only the buttons carry listeners.
 * Calling unbind a second time throws.
 */
package com.cydario.ui.fragments.comp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydario.R;

public class EndGameCompDialogFragment_ViewBinding implements Unbinder {
    private EndGameCompDialogFragment target;

    private View changeBtnView;
    private View homeBtnView;
    private View playKidBtnView;
    private View rematchBtnView;

    @UiThread
    public EndGameCompDialogFragment_ViewBinding(final EndGameCompDialogFragment target, View source) {
        this.target = target;

        View view;
        // Every button takes the same three steps: find it by id, cast it into the fragment's
        // Button field, and keep the view so unbind can detach it. Any missing id makes the lookup
        // fail with the given description.
        view = Utils.findRequiredView(source, R.id.l2, "field 'changeBtn' and method 'onChangeBotSelected'");
        target.changeBtn = Utils.castView(view, R.id.l2, "field 'changeBtn'", Button.class);
        changeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeBotSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.S4, "field 'homeBtn' and method 'onHomeSelected'");
        target.homeBtn = Utils.castView(view, R.id.S4, "field 'homeBtn'", Button.class);
        homeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.y8, "field 'playKidBtn' and method 'onPlayKidSelected'");
        target.playKidBtn = Utils.castView(view, R.id.y8, "field 'playKidBtn'", Button.class);
        playKidBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayKidSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.g9, "field 'rematchBtn' and method 'onRematchSelected'");
        target.rematchBtn = Utils.castView(view, R.id.g9, "field 'rematchBtn'", Button.class);
        rematchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRematchSelected();
            }
        });

        // findRequiredViewAsType finds and casts in one call. These views get no listener, so no
        // reference to them is stored for unbind.
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.T3, "field 'titleTxt'", TextView.class);
        target.yourRatingTxt = Utils.findRequiredViewAsType(source, R.id.re, "field 'yourRatingTxt'", TextView.class);
        target.botImg = Utils.findRequiredViewAsType(source, R.id.J1, "field 'botImg'", ImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        EndGameCompDialogFragment target = this.target;
        // target is nulled before the fields are cleared, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeBtn = null;
        target.homeBtn = null;
        target.playKidBtn = null;
        target.rematchBtn = null;

        target.titleTxt = null;
        target.yourRatingTxt = null;
        target.botImg = null;

        // Listeners are removed through the saved views, since the fragment's button fields were
        // already set to null above.
        changeBtnView.setOnClickListener(null);
        changeBtnView = null;
        homeBtnView.setOnClickListener(null);
        homeBtnView = null;
        playKidBtnView.setOnClickListener(null);
        playKidBtnView = null;
        rematchBtnView.setOnClickListener(null);
        rematchBtnView = null;
    }
}
