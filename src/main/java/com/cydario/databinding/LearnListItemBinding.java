/*
 * Gives typed access to a RelativeLayout-rooted list item layout: icon image and its container,
 * title, description and subtitle texts, status and arrow icons, and an optional PictureView. bind
 * checks the seven required children in order and throws a NullPointerException naming the first
 * missing id. pictureView is left null when R.id.A8 is absent. The inflate methods inflate
 * R.layout.Z0 and then call bind.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;
import com.cydario.widgets.RoboTextView;

public final class LearnListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final RoboTextView titleText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final RoboTextView descriptionText;
    @Nullable
    public final PictureView pictureView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RoboTextView subtitleText;
    @NonNull
    private final RelativeLayout rootView;

    private LearnListItemBinding(
        RelativeLayout rootView,
        ImageView iconImage,
        FrameLayout iconContainer,
        RoboTextView titleText,
        ImageView statusIcon,
        RoboTextView descriptionText,
        PictureView pictureView,
        ImageView arrowIcon,
        RoboTextView subtitleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.iconContainer = iconContainer;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.descriptionText = descriptionText;
        this.pictureView = pictureView;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static LearnListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView iconImage = rootView.findViewById(R.id.v1);
            if (iconImage == null) {
                id = R.id.v1;
                break missingId;
            }
            FrameLayout iconContainer = rootView.findViewById(R.id.w1);
            if (iconContainer == null) {
                id = R.id.w1;
                break missingId;
            }
            RoboTextView titleText = rootView.findViewById(R.id.y1);
            if (titleText == null) {
                id = R.id.y1;
                break missingId;
            }
            ImageView statusIcon = rootView.findViewById(R.id.B1);
            if (statusIcon == null) {
                id = R.id.B1;
                break missingId;
            }
            RoboTextView descriptionText = rootView.findViewById(R.id.Y4);
            if (descriptionText == null) {
                id = R.id.Y4;
                break missingId;
            }
            // No null check, so bind goes on to R.id.m9 even when this view is missing.
            PictureView pictureView = rootView.findViewById(R.id.A8);
            ImageView arrowIcon = rootView.findViewById(R.id.m9);
            if (arrowIcon == null) {
                id = R.id.m9;
                break missingId;
            }
            // R.id.Hc is also the id HomeDailyHeaderViewBinding uses for its header text.
            // findViewById searches only this item's tree, so the shared id does not clash.
            RoboTextView subtitleText = rootView.findViewById(R.id.Hc);
            if (subtitleText == null) {
                id = R.id.Hc;
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout.
            return new LearnListItemBinding((RelativeLayout) rootView, iconImage, iconContainer, titleText, statusIcon, descriptionText, pictureView, arrowIcon, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LearnListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LearnListItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false returns the item's own root for bind. With attachToRoot true, viewGroup
        // must be non-null or addView throws NullPointerException.
        View v = inflater.inflate(R.layout.Z0, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
