/*
 * Inflates the level layout into an existing LevelView, which becomes the root, and binds its icon
 * image and number text. The layout's views are added directly to the LevelView, with no separate
 * parent involved.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.cydario.lessons.presentation.LevelView;

public final class ViewLevelBinding implements ViewBinding {
    @NonNull
    private final LevelView rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView number;

    private ViewLevelBinding(@NonNull LevelView levelView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = levelView;
        this.icon = imageView;
        this.number = textView;
    }

    @NonNull
    public static ViewLevelBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull LevelView levelView) {
        String resourceName;
        // Adds the layout's children to levelView immediately, so the lookups below and getRoot
        // work on levelView itself.
        layoutInflater.inflate(R.layout.view_level, levelView);
        int id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(levelView, R.id.icon);
        if (imageView != null) {
            id = R.id.number;
            TextView textView = (TextView) ViewBindings.findChildViewById(levelView, R.id.number);
            if (textView != null) {
                return new ViewLevelBinding(levelView, imageView, textView);
            }
        }
        // Reached only when icon or number is missing; id holds whichever one was being searched
        // for.
        resourceName = levelView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
