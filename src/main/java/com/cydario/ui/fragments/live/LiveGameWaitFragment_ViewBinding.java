/*
 * Butter Knife binding for the fragment's top and bottom PanelInfoGameView fields. They are looked
 * up by id in the root view passed in, and unbind sets them back to null. The target is kept so
 * that unbind knows which fragment to clear.
 */
package com.cydario.ui.fragments.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydario.R;
import com.cydario.ui.views.PanelInfoGameView;

public class LiveGameWaitFragment_ViewBinding implements Unbinder {
    private LiveGameWaitFragment target;

    @UiThread
    public LiveGameWaitFragment_ViewBinding(LiveGameWaitFragment liveGameWaitFragment, View view) {
        this.target = liveGameWaitFragment;
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // PanelInfoGameView. The quoted field name only appears in that error message.
        liveGameWaitFragment.bottomPanelView = Utils.findRequiredViewAsType(view, R.id.P1, "field 'bottomPanelView'", PanelInfoGameView.class);
        liveGameWaitFragment.topPanelView = Utils.findRequiredViewAsType(view, R.id.Sc, "field 'topPanelView'", PanelInfoGameView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LiveGameWaitFragment liveGameWaitFragment = this.target;
        // A second unbind on the same binding fails here, because the first call already nulled
        // target.
        if (liveGameWaitFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the null check above catches any later call.
        this.target = null;
        liveGameWaitFragment.bottomPanelView = null;
        liveGameWaitFragment.topPanelView = null;
    }
}
