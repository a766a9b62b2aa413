/*
 * Inflates activity_video_details and binds the whole screen: a ScrollView, an overlay container,
 * a VideoView player, a ProgressBar, a ComposeView and two nested sections. overlayLayout is
 * wrapped by VideoOverlayBinding.bind, and videoDetails by VideoAuthorSectionBinding.bind, which
 * binds the header and, through it, the buttons and title sections. One inflate call therefore
 * builds the full tree of bindings. A missing view at any level ends in a NullPointerException,
 * and no partial tree is returned.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class VideoDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView details;

    @NonNull
    public final FrameLayout overlayContainer;

    /**
     * Nested binding for the overlayLayout view; its back, play, seekBar, time and title are
     * reached through it.
     */
    @NonNull
    public final VideoOverlayBinding overlayLayout;

    @NonNull
    public final VideoView player;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ComposeView upgradeModalComposeView;

    /**
     * Distinct from details: details is the ScrollView, while this wraps the videoDetails view as
     * a VideoAuthorSectionBinding.
     */
    @NonNull
    public final VideoAuthorSectionBinding videoDetails;

    private VideoDetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ScrollView details,
            @NonNull FrameLayout overlayContainer,
            @NonNull VideoOverlayBinding overlayLayout,
            @NonNull VideoView player,
            @NonNull ProgressBar progress,
            @NonNull ComposeView upgradeModalComposeView,
            @NonNull VideoAuthorSectionBinding videoDetails
    ) {
        this.rootView = rootView;
        this.details = details;
        this.overlayContainer = overlayContainer;
        this.overlayLayout = overlayLayout;
        this.player = player;
        this.progress = progress;
        this.upgradeModalComposeView = upgradeModalComposeView;
        this.videoDetails = videoDetails;
    }

    /**
     * Passes a null parent with attachToRoot false, so the returned root is detached, any layout
     * attributes on its root element are not turned into LayoutParams here, and the caller must
     * place the view.
     */
    @NonNull
    public static VideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_video_details, null, false);
        // id always holds the id currently being looked up. When a lookup returns null, the
        // exception therefore names the first missing view in this order.
        int id = R.id.details;
        ScrollView details = ViewBindings.findChildViewById(rootView, R.id.details);
        if (details != null) {
            id = R.id.overlayContainer;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, R.id.overlayContainer);
            if (overlayContainer != null) {
                id = R.id.overlayLayout;
                View overlayLayout = ViewBindings.findChildViewById(rootView, R.id.overlayLayout);
                if (overlayLayout != null) {
                    // The overlay is bound as soon as it is found, before player is looked up. If
                    // a view inside the overlay is missing, VideoOverlayBinding throws with that
                    // inner id and the lookups for player and the views after it never run.
                    VideoOverlayBinding overlayLayoutBinding = VideoOverlayBinding.bind(overlayLayout);
                    id = R.id.player;
                    VideoView player = ViewBindings.findChildViewById(rootView, R.id.player);
                    if (player != null) {
                        id = R.id.progress;
                        // R.id.progress is also looked up by VideoSearchBottomSheetBinding; each
                        // lookup searches only below the root it is given, so the two do not
                        // interfere.
                        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
                        if (progress != null) {
                            id = R.id.upgradeModalComposeView;
                            ComposeView upgradeModalComposeView = ViewBindings.findChildViewById(rootView, R.id.upgradeModalComposeView);
                            if (upgradeModalComposeView != null) {
                                id = R.id.videoDetails;
                                View videoDetails = ViewBindings.findChildViewById(rootView, R.id.videoDetails);
                                if (videoDetails != null) {
                                    // This single call binds the author section, its header, and
                                    // the header's buttons and title sections; any exception from
                                    // those levels propagates unchanged, naming an inner id.
                                    VideoAuthorSectionBinding videoDetailsBinding = VideoAuthorSectionBinding.bind(videoDetails);
                                    // The ConstraintLayout cast is reached only after every lookup
                                    // and both nested binds have succeeded.
                                    return new VideoDetailsBinding((ConstraintLayout) rootView, details, overlayContainer,
                                        overlayLayoutBinding, player, progress, upgradeModalComposeView, videoDetailsBinding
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
     * Narrows the return type to ConstraintLayout, so callers can use it without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
