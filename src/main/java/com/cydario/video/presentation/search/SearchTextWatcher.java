/*
 * Text watcher that forwards each completed edit of the search field to the fragment's view model
 * state as a plain string. The before-change and on-change callbacks do nothing, so only the text
 * after each change is reported.
 */
package com.cydario.video.presentation.search;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    final VideoSearchBottomSheetFragment fragment;

    public SearchTextWatcher(VideoSearchBottomSheetFragment videoSearchBottomSheetFragment) {
        this.fragment = videoSearchBottomSheetFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A null editable is forwarded as a null query rather than being turned into an empty
        // string.
        VideoSearchBottomSheetFragment.getViewModelState(this.fragment)
                .onSearchQueryChanged(editable != null ? editable.toString() : null);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
