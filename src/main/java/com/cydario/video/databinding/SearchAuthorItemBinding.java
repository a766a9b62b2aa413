/*
 * Inflates search_author_item and binds its ConstraintLayout root to four children: the author and
 * chessTitle TextViews, a ShapeableImageView avatar and a checkmark ImageView. The constructor is
 * private, so inflate is the only way to obtain an instance. inflate checks five ids in a fixed
 * order and either returns a complete binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SearchAuthorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView author;

    @NonNull
    public final ShapeableImageView authorAvatar;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final TextView chessTitle;

    private SearchAuthorItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView author,
            @NonNull ShapeableImageView authorAvatar,
            @NonNull ImageView checkmark,
            @NonNull TextView chessTitle
    ) {
        this.rootView = rootView;
        this.author = author;
        this.authorAvatar = authorAvatar;
        this.checkmark = checkmark;
        this.chessTitle = chessTitle;
    }

    /**
     * parent may be null. It is passed with attachToRoot false, so it only supplies layout
     * parameters and the caller must add the returned root itself.
     */
    @NonNull
    public static SearchAuthorItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent
    ) {
        View rootView = inflater.inflate(R.layout.search_author_item, parent, false);
        int id = R.id.author;
        TextView author = ViewBindings.findChildViewById(rootView, R.id.author);
        if (author != null) {
            id = R.id.authorAvatar;
            ShapeableImageView authorAvatar = ViewBindings.findChildViewById(rootView,
                    R.id.authorAvatar);
            if (authorAvatar != null) {
                // avatarMargin has to exist for inflate to succeed, but the binding keeps no field
                // for it; only this presence check reads it.
                id = R.id.avatarMargin;
                View avatarMargin = ViewBindings.findChildViewById(rootView, R.id.avatarMargin);
                if (avatarMargin != null) {
                    id = R.id.checkmark;
                    ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
                    if (checkmark != null) {
                        id = R.id.chessTitle;
                        TextView chessTitle = ViewBindings.findChildViewById(rootView,
                                R.id.chessTitle);
                        if (chessTitle != null) {
                            // The root is cast only after all five lookups have succeeded, so a
                            // root of another type shows up as ClassCastException, not the
                            // missing-view message.
                            return new SearchAuthorItemBinding((ConstraintLayout) rootView, author,
                                authorAvatar, checkmark, chessTitle);
                        }
                    }
                }
            }
        }
        // id holds the id of the first lookup that failed, in the order author, authorAvatar,
        // avatarMargin, checkmark, chessTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Typed as View although the stored root is a ConstraintLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
