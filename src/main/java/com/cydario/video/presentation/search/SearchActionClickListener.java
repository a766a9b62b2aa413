/*
 * Click listener that ignores the clicked view and calls the search bottom sheet's static
 * filters-cleared handler with the fragment it was built with.
 */
package com.cydario.video.presentation.search;

import android.view.View;

public final class SearchActionClickListener implements View.OnClickListener {
    public final VideoSearchBottomSheetFragment owner;

    public SearchActionClickListener(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment) {
        this.owner = videoSearchBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoSearchBottomSheetFragment.onFiltersCleared(this.owner);
    }
}
