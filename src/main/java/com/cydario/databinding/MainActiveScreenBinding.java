/*
 * Binds the main_active_screen layout: inflate inflates it detached, looks up four Compose
 * containers and a content frame by id in a fixed order, and either returns a binding holding the
 * root and the four containers or throws a NullPointerException naming the first id not found. The
 * content frame is required but not kept. getRootLayout and getRoot return the same root
 * FrameLayout, one typed as FrameLayout and one as View.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.cydario.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActiveScreenBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final ComposeView announcementContainer;

    @NonNull public final ComposeView challengeNotificationContainer;

    @NonNull public final ComposeView parentalGateContainer;

    @NonNull public final ComposeView regWallContainer;

    /**
     * Private, so instances come only from inflate, after every required child has been found.
     */
    private MainActiveScreenBinding(
        @NonNull FrameLayout rootView,
        @NonNull ComposeView announcementContainer,
        @NonNull ComposeView challengeNotificationContainer,
        @NonNull ComposeView parentalGateContainer,
        @NonNull ComposeView regWallContainer) {
        this.rootView = rootView;
        this.announcementContainer = announcementContainer;
        this.challengeNotificationContainer = challengeNotificationContainer;
        this.parentalGateContainer = parentalGateContainer;
        this.regWallContainer = regWallContainer;
    }

    @NonNull
    public final FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainActiveScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the view comes back unattached, and the caller
        // must add getRoot() to a hierarchy itself.
        View root = inflater.inflate(R.layout.main_active_screen, null, false);
        // id is reassigned before each lookup so that, when a lookup returns null, it still holds
        // that view's id for the error message; for example, a missing parentalGateContainer
        // leaves id at R.id.parentalGateContainer.
        int id = R.id.announcementContainer;
        ComposeView announcementContainer =
            (ComposeView) ViewBindings.findChildViewById(root, R.id.announcementContainer);
        if (announcementContainer != null) {
            id = R.id.challengeNotificationContainer;
            ComposeView challengeNotificationContainer =
                (ComposeView) ViewBindings.findChildViewById(root, R.id.challengeNotificationContainer);
            if (challengeNotificationContainer != null) {
                id = R.id.content_frame;
                // content_frame must exist for the binding to succeed, yet the found view is not
                // stored.
                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.content_frame);
                if (contentFrame != null) {
                    id = R.id.parentalGateContainer;
                    ComposeView parentalGateContainer =
                        (ComposeView) ViewBindings.findChildViewById(root, R.id.parentalGateContainer);
                    if (parentalGateContainer != null) {
                        id = R.id.regWallContainer;
                        ComposeView regWallContainer = (ComposeView) ViewBindings.findChildViewById(root, R.id.regWallContainer);
                        if (regWallContainer != null) {
                            // The root is cast to FrameLayout, so a layout whose root is another
                            // type fails here with a ClassCastException.
                            return new MainActiveScreenBinding(
                                (FrameLayout) root,
                                announcementContainer,
                                challengeNotificationContainer,
                                parentalGateContainer,
                                regWallContainer);
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the numeric id into its
        // package-qualified resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
