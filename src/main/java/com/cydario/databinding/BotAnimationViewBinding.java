/*
 * View binding for the bot_animation_view layout, exposing an image view and two RoboTextViews
 * under a RelativeLayout root that also serves as container. bind looks the children up in a fixed
 * order and either returns a binding with all three found or throws naming the first missing one.
 * Both inflate overloads create the layout and then go through bind, so each binding they return
 * has all of its views.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.RoboTextView;

public final class BotAnimationViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RoboTextView primaryText;

    @NonNull
    public final RoboTextView secondaryText;

    @NonNull
    private final RelativeLayout rootView;

    private BotAnimationViewBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull RoboTextView roboTextView, @NonNull RoboTextView roboTextView2) {
        this.rootView = relativeLayout;
        // container and rootView are given the same RelativeLayout by bind, so either field
        // reaches the root.
        this.container = relativeLayout2;
        this.imageView = imageView;
        this.primaryText = roboTextView;
        this.secondaryText = roboTextView2;
    }

    @NonNull
    public static BotAnimationViewBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException rather than reporting a missing view.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // id always holds the ID being looked up. The exception therefore names the first missing
        // view, checked in the order image_view, primary_text, secondary_text.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        if (imageView != null) {
            id = R.id.primary_text;
            RoboTextView roboTextView = (RoboTextView) view.findViewById(R.id.primary_text);
            if (roboTextView != null) {
                // For example, if image_view and primary_text are found but secondary_text is not,
                // id holds R.id.secondary_text when control reaches the throw.
                id = R.id.secondary_text;
                RoboTextView roboTextView2 = (RoboTextView) view.findViewById(R.id.secondary_text);
                if (roboTextView2 != null) {
                    return new BotAnimationViewBinding(relativeLayout, relativeLayout, imageView, roboTextView, roboTextView2);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BotAnimationViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BotAnimationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params, with attachToRoot false; the manual addView
        // below needs a non-null viewGroup whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.bot_animation_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind checks the freshly inflated tree, so a layout lacking any of the three children
        // fails here.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
