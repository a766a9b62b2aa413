/*
 * Component contract that injects the search bottom sheet fragment's dependencies when its base
 * class first attaches.
 */
package com.cydario.video.presentation.search;

public interface SearchFragmentComponent {
    void inject(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment);
}
