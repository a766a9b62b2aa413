/*
 * Routes a view click to one of two fragment handlers based on kind.
 */
package com.cydario.upgrade.presentation;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cydario.video.presentation.search.VideoSearchFragment;

// Shared click listener; kind selects which fragment's handler runs
public final class FragmentClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickDispatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls UpgradeFragment.onActionButtonClick and any other value calls
        // VideoSearchFragment.handleClick; the fragment must match the chosen type or the cast
        // throws ClassCastException. The clicked view is not used.
        switch (kind) {
            case 0:
                UpgradeFragment.onActionButtonClick((UpgradeFragment) fragment);
                return;
            default:
                VideoSearchFragment.handleClick((VideoSearchFragment) fragment);
                return;
        }
    }
}
