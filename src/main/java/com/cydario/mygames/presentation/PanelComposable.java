/*
 * Three-argument callback that casts its inputs and forwards them to MyGamesLazyItems.panel,
 * returning its result.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;

public final class PanelComposable implements fi.n_2 {

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The third argument must be an Integer or null; any other type throws ClassCastException.
        return MyGamesLazyItems.panel((d0.e_2) p1, (Composer) p2, (Integer) p3);
    }
}
