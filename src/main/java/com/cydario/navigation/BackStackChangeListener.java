/*
 * Forwards every FragmentManager back stack change straight to AppRouterImpl.onBackStackChanged.
 * The listener keeps no state of its own.
 */
package com.cydario.navigation;

import androidx.fragment.app.FragmentManager;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
    public final AppRouterImpl router;

    public BackStackChangeListener(AppRouterImpl appRouter2) {
        this.router = appRouter2;
    }

    @Override
    public final void onBackStackChanged() {
        this.router.onBackStackChanged();
    }
}
