/*
 * Binds a layout whose contents are inflated straight into a caller-supplied parent, exposing the
 * ImageView with id V. Unlike the other bindings, it has no standalone inflate. The parent itself
 * becomes the root, so getRoot returns the container passed in, not a new view.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class LoadingHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView progressImage;

    private LoadingHeaderBinding(@NonNull View rootView, @NonNull ImageView progressImage) {
        this.rootView = rootView;
        this.progressImage = progressImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Searches the whole tree under rootView for id V. When called from inflate, that tree is the
     * parent and everything it already held.
     */
    @NonNull
    public static LoadingHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.V;
            ImageView progressImage = (ImageView) rootView.findViewById(id);
            if (progressImage == null) {
                break missingId;
            }

            return new LoadingHeaderBinding(rootView, progressImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LoadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation and is not enforced at run time, so a null parent is
        // rejected here with the parameter name as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated content to parent
        // and returns parent, so no separate addView is needed.
        inflater.inflate(R.layout.l, parent);
        // Binding the parent rather than the inflated view makes the parent the binding's root.
        return bind(parent);
    }
}
