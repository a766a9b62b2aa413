/*
 * Binds three views of the daily games tablet layout onto the fragment's fields and clears them
 * again on unbind. The constructor looks up each view by id and casts it. unbind drops the
 * fragment reference along with the view fields, so it can succeed only once per binding.
 */
package com.cydario.ui.fragments.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydario.R;
import com.cydario.ui.views.HeaderFooterGridView;

public class DailyGamesFragmentTablet_ViewBinding implements Unbinder {
    private DailyGamesFragmentTablet target;

    @UiThread
    public DailyGamesFragmentTablet_ViewBinding(DailyGamesFragmentTablet dailyGamesFragmentTablet, View view) {
        this.target = dailyGamesFragmentTablet;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and it
        // uses the quoted field name in the message.
        dailyGamesFragmentTablet.gridView = Utils.findRequiredViewAsType(view, R.id.daily_games_list_grid, "field 'gridView'", HeaderFooterGridView.class);
        dailyGamesFragmentTablet.userAvatar = Utils.findRequiredViewAsType(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
        dailyGamesFragmentTablet.userName = Utils.findRequiredViewAsType(view, R.id.user_name, "field 'userName'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DailyGamesFragmentTablet dailyGamesFragmentTablet = this.target;
        // A null target means unbind already ran, so a second call falls through to the exception
        // below.
        if (dailyGamesFragmentTablet != null) {
            this.target = null;
            dailyGamesFragmentTablet.gridView = null;
            dailyGamesFragmentTablet.userAvatar = null;
            dailyGamesFragmentTablet.userName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
