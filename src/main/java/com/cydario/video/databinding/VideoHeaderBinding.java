/*
 * Binds a LinearLayout root holding two nested sections, buttonsSection and titleSection, each
 * wrapped by its own binding class; VideoAuthorSectionBinding calls bind with its topSection view.
 * A child missing inside either section surfaces as the exception thrown by that section's bind,
 * not as this method's own message.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class VideoHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VideoButtonsSectionBinding buttonsSection;

    @NonNull
    public final VideoTitleSectionBinding titleSection;

    private VideoHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull VideoButtonsSectionBinding buttonsSection,
            @NonNull VideoTitleSectionBinding titleSection
    ) {
        this.rootView = rootView;
        this.buttonsSection = buttonsSection;
        this.titleSection = titleSection;
    }

    @NonNull
    public static VideoHeaderBinding bind(@NonNull View rootView) {
        // id starts at buttonsSection and changes only when titleSection is missing, so it always
        // names the section that was not found.
        int id = R.id.buttonsSection;
        View buttonsSection = ViewBindings.findChildViewById(rootView, R.id.buttonsSection);
        if (buttonsSection != null) {
            // The buttons section is fully bound, and can throw, before titleSection is looked up.
            // Example: with a missing like view and a missing titleSection, the reported id is
            // like.
            VideoButtonsSectionBinding buttonsSectionBinding = VideoButtonsSectionBinding.bind(buttonsSection);
            View titleSection = ViewBindings.findChildViewById(rootView, R.id.titleSection);
            if (titleSection != null) {
                VideoTitleSectionBinding titleSectionBinding = VideoTitleSectionBinding.bind(titleSection);
                // The cast runs only after both sections have bound; a root that is not a
                // LinearLayout throws ClassCastException here.
                return new VideoHeaderBinding((LinearLayout) rootView, buttonsSectionBinding,
                    titleSectionBinding
                );
            } else {
                // Set only on this path, because the success path returns before id is read.
                id = R.id.titleSection;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns View although the stored root is a LinearLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
