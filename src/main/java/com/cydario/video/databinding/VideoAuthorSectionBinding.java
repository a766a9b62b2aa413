/*
 * Binds a section whose ConstraintLayout root holds the author, chessTitle and description
 * TextViews, an avatar ImageView, two divider views and a nested topSection. topSection is bound
 * in turn through VideoHeaderBinding.bind. VideoDetailsBinding passes its videoDetails view here,
 * so this class sits in the middle of a chain that also reaches the buttons and title section
 * bindings. Seven ids are checked in order, and the first null ends binding with an exception.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class VideoAuthorSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView author;

    @NonNull
    public final ImageView authorAvatar;

    @NonNull
    public final TextView chessTitle;

    @NonNull
    public final TextView description;

    /**
     * Holds a binding, not a View, so the nested controls are reached as topSection.buttonsSection
     * and topSection.titleSection.
     */
    @NonNull
    public final VideoHeaderBinding topSection;

    private VideoAuthorSectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ImageView authorAvatar,
            @NonNull TextView chessTitle,
            @NonNull TextView description,
            @NonNull VideoHeaderBinding topSection
    ) {
        this.rootView = rootView;
        this.author = author;
        this.authorAvatar = authorAvatar;
        this.chessTitle = chessTitle;
        this.description = description;
        this.topSection = topSection;
    }

    @NonNull
    public static VideoAuthorSectionBinding bind(@NonNull View rootView) {
        // id follows each lookup, so a failure names the first missing id in this order.
        int id = R.id.author;
        TextView author = ViewBindings.findChildViewById(rootView, R.id.author);
        if (author != null) {
            id = R.id.authorAvatar;
            ImageView authorAvatar = ViewBindings.findChildViewById(rootView, R.id.authorAvatar);
            if (authorAvatar != null) {
                // authorDivider and, later, descriptionDivider must be present for bind to
                // succeed, but no field keeps them.
                id = R.id.authorDivider;
                View authorDivider = ViewBindings.findChildViewById(rootView, R.id.authorDivider);
                if (authorDivider != null) {
                    id = R.id.chessTitle;
                    TextView chessTitle = ViewBindings.findChildViewById(rootView, R.id.chessTitle);
                    if (chessTitle != null) {
                        id = R.id.description;
                        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
                        if (description != null) {
                            id = R.id.descriptionDivider;
                            View descriptionDivider = ViewBindings.findChildViewById(rootView, R.id.descriptionDivider);
                            if (descriptionDivider != null) {
                                id = R.id.topSection;
                                View topSection = ViewBindings.findChildViewById(rootView, R.id.topSection);
                                if (topSection != null) {
                                    // VideoHeaderBinding.bind can throw its own
                                    // NullPointerException for ids missing inside topSection. That
                                    // exception passes straight out, so its message names the
                                    // inner id rather than R.id.topSection.
                                    VideoHeaderBinding topSectionBinding = VideoHeaderBinding.bind(topSection);
                                    // Reached only after all seven lookups and the nested bind
                                    // have succeeded; a root that is not a ConstraintLayout fails
                                    // here with ClassCastException.
                                    return new VideoAuthorSectionBinding((ConstraintLayout) rootView, author, authorAvatar,
                                        chessTitle, description, topSectionBinding
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns View although the stored root is a ConstraintLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
