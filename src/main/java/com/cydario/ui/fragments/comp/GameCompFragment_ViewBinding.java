/*
 * Binds one image view from the layout to the fragment's botImageView field. unbind clears that
 * field. No listeners are attached, so unbind only checks that it has not already run and then
 * nulls the field.
 */
package com.cydario.ui.fragments.comp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydario.R;

public class GameCompFragment_ViewBinding implements Unbinder {
    private GameCompFragment target;

    @UiThread
    public GameCompFragment_ViewBinding(GameCompFragment target, View source) {
        this.target = target;

        target.botImageView = Utils.findRequiredViewAsType(source, R.id.I1, "field 'botImageView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GameCompFragment target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.botImageView = null;
    }
}
