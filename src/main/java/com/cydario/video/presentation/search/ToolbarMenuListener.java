/*
 * Toolbar menu-item listener that calls the search bottom sheet's authors-dismissed handler for
 * any item and returns true to mark the click as handled.
 */
package com.cydario.video.presentation.search;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuListener implements Toolbar.h_2 {
    public final VideoSearchBottomSheetFragment owner;

    public ToolbarMenuListener(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment) {
        this.owner = videoSearchBottomSheetFragment;
    }

    @Override
    public final boolean b(androidx.appcompat.view.menu.i_2 item) {
        VideoSearchBottomSheetFragment.onAuthorsDismissed(this.owner);
        return true;
    }
}
