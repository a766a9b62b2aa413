/*
 * Gives typed access to a FrameLayout-rooted layout: title and subtitle texts, a nested
 * next-lesson binding, an icon, a progress layout with a MyProgressBar, a footer, an arrow icon,
 * an action text and a SwipeProgressBar. All ten children are required, so no field is ever null
 * after bind returns. bind checks them in order and throws a NullPointerException naming the first
 * missing id. The inflate methods inflate R.layout.b1 and then call bind.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SwipeProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.widgets.MyProgressBar;
import com.cydario.widgets.RoboTextView;

public final class LessonsFrameBinding implements ViewBinding {
    @NonNull
    public final RoboTextView titleText;
    @NonNull
    public final RoboTextView subtitleText;
    /**
     * A nested binding, not a view. It is built by LessonsNextLessonLayoutBinding.bind on the
     * child found at R.id.D7.
     */
    @NonNull
    public final LessonsNextLessonLayoutBinding nextLesson;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout progressLayout;
    /**
     * Found at R.id.L8. It is a separate view from swipeProgressBar, which is a different widget
     * type at R.id.vb.
     */
    @NonNull
    public final MyProgressBar progressBar;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final RoboTextView actionText;
    /**
     * R.id.vb is the same id GameTacticsFrameBinding uses for its SwipeProgressBar. Lookups are
     * scoped to each root.
     */
    @NonNull
    public final SwipeProgressBar swipeProgressBar;
    @NonNull
    private final FrameLayout rootView;

    private LessonsFrameBinding(
        FrameLayout rootView,
        RoboTextView titleText,
        RoboTextView subtitleText,
        LessonsNextLessonLayoutBinding nextLesson,
        ImageView iconImage,
        LinearLayout progressLayout,
        MyProgressBar progressBar,
        LinearLayout footerLayout,
        ImageView arrowIcon,
        RoboTextView actionText,
        SwipeProgressBar swipeProgressBar
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nextLesson = nextLesson;
        this.iconImage = iconImage;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.arrowIcon = arrowIcon;
        this.actionText = actionText;
        this.swipeProgressBar = swipeProgressBar;
    }

    @NonNull
    public static LessonsFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RoboTextView titleText = rootView.findViewById(R.id.G5);
            if (titleText == null) {
                id = R.id.G5;
                break missingId;
            }
            RoboTextView subtitleText = rootView.findViewById(R.id.I5);
            if (subtitleText == null) {
                id = R.id.I5;
                break missingId;
            }
            View nextLesson = rootView.findViewById(R.id.D7);
            if (nextLesson == null) {
                id = R.id.D7;
                break missingId;
            }
            // Runs only after the R.id.D7 view was found, and before the R.id.q8 lookup. Anything
            // the nested bind throws surfaces ahead of the later checks here.
            LessonsNextLessonLayoutBinding binding_nextLesson = LessonsNextLessonLayoutBinding.bind(nextLesson);
            ImageView iconImage = rootView.findViewById(R.id.q8);
            if (iconImage == null) {
                id = R.id.q8;
                break missingId;
            }
            LinearLayout progressLayout = rootView.findViewById(R.id.x8);
            if (progressLayout == null) {
                id = R.id.x8;
                break missingId;
            }
            MyProgressBar progressBar = rootView.findViewById(R.id.L8);
            if (progressBar == null) {
                id = R.id.L8;
                break missingId;
            }
            LinearLayout footerLayout = rootView.findViewById(R.id.Ea);
            if (footerLayout == null) {
                id = R.id.Ea;
                break missingId;
            }
            ImageView arrowIcon = rootView.findViewById(R.id.Xa);
            if (arrowIcon == null) {
                id = R.id.Xa;
                break missingId;
            }
            RoboTextView actionText = rootView.findViewById(R.id.db);
            if (actionText == null) {
                id = R.id.db;
                break missingId;
            }
            SwipeProgressBar swipeProgressBar = rootView.findViewById(R.id.vb);
            if (swipeProgressBar == null) {
                id = R.id.vb;
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new LessonsFrameBinding((FrameLayout) rootView, titleText, subtitleText, binding_nextLesson, iconImage, progressLayout, progressBar, footerLayout, arrowIcon, actionText, swipeProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LessonsFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LessonsFrameBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false returns the layout root for bind. With attachToRoot true, viewGroup must
        // be non-null or addView throws NullPointerException.
        View v = inflater.inflate(R.layout.b1, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
