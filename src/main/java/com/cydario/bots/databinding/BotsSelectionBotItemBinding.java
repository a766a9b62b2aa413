/*
 * Inflates the bot item layout and binds its avatar and icon children, both required; inflate is
 * the only way to get an instance.
 */
package com.cydario.bots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class BotsSelectionBotItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    private final ConstraintLayout root;

    private BotsSelectionBotItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeableImageView avatar,
            @NonNull ImageView icon) {
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BotsSelectionBotItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the returned view is the item root rather than parent; parent
        // only supplies layout parameters and may be null.
        View view = inflater.inflate(R.layout.bots_selection_bot_item, parent, false);
        // id follows the last required lookup so that the thrown message names the missing child:
        // with avatar present and icon absent, it names R.id.icon.
        int id = R.id.avatar;
        ShapeableImageView avatar = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                // The inflated root must be a ConstraintLayout, or this cast throws.
                return new BotsSelectionBotItemBinding((ConstraintLayout) view, avatar, icon);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
