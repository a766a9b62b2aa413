package com.cydario.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydario.R;
import com.cydario.utils_ui.databinding.IconMessageBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import n6.a_2;
import n6.b_2;

/**
 * rootLayout and refreshLayout always refer to the same SmartRefreshLayout instance.
 */
public final class LessonsRefreshBinding implements a_2 {

    @NonNull
    public final IconMessageBinding errorView;

    @NonNull
    public final RecyclerView levelsList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    private final SmartRefreshLayout rootLayout;

    @NonNull
    public final ComposeView upgradeModalView;

    private LessonsRefreshBinding(@NonNull SmartRefreshLayout smartRefreshLayout, @NonNull IconMessageBinding iconMessageBinding, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout2, @NonNull ComposeView composeView) {
        this.rootLayout = smartRefreshLayout;
        this.errorView = iconMessageBinding;
        this.levelsList = recyclerView;
        this.refreshLayout = smartRefreshLayout2;
        this.upgradeModalView = composeView;
    }

    @NonNull
    public static LessonsRefreshBinding bind(@NonNull View view) {
        // i10 follows each lookup, so the exception names the first required view that is missing.
        int i10 = R.id.error;
        View errorLayout = b_2.a(R.id.error, view);
        if (errorLayout != null) {
            // The error child is bound by IconMessageBinding, which can throw for missing views of
            // its own.
            IconMessageBinding iconMessageBinding = IconMessageBinding.bind(errorLayout);
            i10 = R.id.levels;
            RecyclerView recyclerView = (RecyclerView) b_2.a(R.id.levels, view);
            if (recyclerView != null) {
                // The root itself is the refresh layout. It is passed twice to the constructor.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
                i10 = R.id.upgradeModalComposeView;
                ComposeView composeView = (ComposeView) b_2.a(R.id.upgradeModalComposeView, view);
                if (composeView != null) {
                    return new LessonsRefreshBinding(smartRefreshLayout, iconMessageBinding, recyclerView, smartRefreshLayout, composeView);
                }
            }
        }
        // Reached when error, levels or upgradeModalComposeView is missing. The message names the
        // id held in i10.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }

    @Override // n6.a_2
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
