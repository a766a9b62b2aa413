/*
 * Click listener that ignores the clicked view and calls the search bottom sheet's static
 * themes-dismissed handler for the stored fragment.
 */
package com.cydario.video.presentation.search;

import android.view.View;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final VideoSearchBottomSheetFragment owner;

    public SearchFilterClickListener(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment) {
        this.owner = videoSearchBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoSearchBottomSheetFragment.onThemesDismissed(this.owner);
    }
}
