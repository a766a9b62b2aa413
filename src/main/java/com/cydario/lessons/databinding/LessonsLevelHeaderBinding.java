/*
 * Binds the level header by inflating lessons_level_header into an existing
 * LessonsLevelHeaderView, then finding its image and title children. If either is missing, inflate
 * throws NullPointerException naming it. The header view itself serves as the binding's root.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydario.R;
import com.cydario.lessons.presentation.home.LessonsLevelHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LessonsLevelHeaderBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    /**
     * The header view passed to inflate, not a view created by inflation, so getRoot returns the
     * caller's own view.
     */
    @NonNull
    private final LessonsLevelHeaderView rootView;

    @NonNull
    public final TextView title;

    private LessonsLevelHeaderBinding(@NonNull LessonsLevelHeaderView lessonsLevelHeaderView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = lessonsLevelHeaderView;
        this.image = imageView;
        this.title = textView;
    }

    @NonNull
    public static LessonsLevelHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LessonsLevelHeaderView lessonsLevelHeaderView) {
        // The two-argument inflate with a non-null parent attaches the inflated views to the
        // header view. That is why the lookups below search the header view rather than a returned
        // root.
        layoutInflater.inflate(R.layout.lessons_level_header, lessonsLevelHeaderView);
        // id follows each lookup, so the exception names whichever of image or title is missing.
        int id = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(lessonsLevelHeaderView, R.id.image);
        if (imageView != null) {
            id = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(lessonsLevelHeaderView, R.id.title);
            if (textView != null) {
                return new LessonsLevelHeaderBinding(lessonsLevelHeaderView, imageView, textView);
            }
        }
        // The resource name comes from the header view's resources, because no separate root view
        // exists here.
        throw new NullPointerException("Missing required view with ID: ".concat(lessonsLevelHeaderView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
