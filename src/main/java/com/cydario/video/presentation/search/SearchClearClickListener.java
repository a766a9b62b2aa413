/*
 * Click listener that ignores the clicked view and calls the search bottom sheet's static
 * results-shown handler with the stored fragment.
 */
package com.cydario.video.presentation.search;

import android.view.View;

public final class SearchClearClickListener implements View.OnClickListener {
    public final VideoSearchBottomSheetFragment owner;

    public SearchClearClickListener(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment) {
        this.owner = videoSearchBottomSheetFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoSearchBottomSheetFragment.onResultsShown(this.owner);
    }
}
