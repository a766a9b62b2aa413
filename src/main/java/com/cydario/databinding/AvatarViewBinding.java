/*
 * View binding for the avatar_view layout: its root FrameLayout serves as both rootView and
 * container, and bind looks up the PictureView with ID avatar inside it. inflate creates the
 * layout, optionally adds it to a parent, and then goes through bind, so a layout without the
 * avatar view fails at creation rather than later.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.backend.image_load.PictureView;

public final class AvatarViewBinding implements ViewBinding {
    @NonNull
    public final PictureView avatar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final FrameLayout rootView;

    private AvatarViewBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull PictureView pictureView) {
        this.rootView = frameLayout;
        this.container = frameLayout2;
        this.avatar = pictureView;
    }

    @NonNull
    public static AvatarViewBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException before the avatar check.
        FrameLayout frameLayout = (FrameLayout) view;
        PictureView pictureView = (PictureView) view.findViewById(R.id.avatar);
        // A missing avatar view throws a NullPointerException naming the avatar resource, turned
        // into a readable name by getResourceName.
        if (pictureView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.avatar)));
        }
        return new AvatarViewBinding(frameLayout, frameLayout, pictureView);
    }

    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AvatarViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses the parent for layout params; the view
        // is added below only when attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.avatar_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
