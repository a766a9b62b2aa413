/*
 * Binds the lessons home layout, whose root is a SmartRefreshLayout. bind checks the error
 * include, the levels list and the upgrade ComposeView in that order, and throws
 * NullPointerException at the first one missing. The error include is wrapped in its own
 * IconMessageBinding. The root doubles as the refresh layout.
 */
package com.cydario.lessons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.cydario.R;
import com.cydario.utils_ui.databinding.IconMessageBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLessonsHomeBinding implements ViewBinding {

    @NonNull
    public final IconMessageBinding errorView;

    @NonNull
    public final RecyclerView levelsList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Kept private and exposed only through getRoot; it is the same object as refreshLayout.
     */
    @NonNull
    private final SmartRefreshLayout rootLayout;

    @NonNull
    public final ComposeView upgradeModalView;

    /**
     * Only bind calls this, once all three required children are found.
     */
    private FragmentLessonsHomeBinding(@NonNull SmartRefreshLayout smartRefreshLayout, @NonNull IconMessageBinding iconMessageBinding, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout2, @NonNull ComposeView composeView) {
        this.rootLayout = smartRefreshLayout;
        this.errorView = iconMessageBinding;
        this.levelsList = recyclerView;
        this.refreshLayout = smartRefreshLayout2;
        this.upgradeModalView = composeView;
    }

    @NonNull
    public static FragmentLessonsHomeBinding bind(@NonNull View view) {
        // id follows each lookup, so the exception names the first required view that is missing.
        int id = R.id.error;
        View errorLayout = ViewBindings.findChildViewById(view, R.id.error);
        if (errorLayout != null) {
            IconMessageBinding iconMessageBinding = IconMessageBinding.bind(errorLayout);
            id = R.id.levels;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.levels);
            if (recyclerView != null) {
                // The root is cast only after error and levels are found. A root of another type
                // therefore throws ClassCastException there, not the missing-view exception.
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
                id = R.id.upgradeModalComposeView;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.upgradeModalComposeView);
                if (composeView != null) {
                    // The same SmartRefreshLayout is passed as both the root and refreshLayout.
                    return new FragmentLessonsHomeBinding(smartRefreshLayout, iconMessageBinding, recyclerView, smartRefreshLayout, composeView);
                }
            }
        }
        // Reached when error, levels or upgradeModalComposeView is missing. The message names the
        // id that was being looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
