/*
 * Inflates fragment_video_search_bottom_sheet under a NestedScrollView root and binds three nested
 * sections plus a progress area: authorsSection through AuthorsListBinding.bind, searchSection
 * through BrowseLayoutBinding.bind and themesSection through ThemesBinding.bind. Each nested bind
 * runs as soon as its section view is found, so later lookups happen only if the earlier sections
 * bound without error. The result exposes progressSection as a FrameLayout but keeps no field for
 * the ProgressBar found as progress.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class VideoSearchBottomSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AuthorsListBinding authorsSection;

    @NonNull
    public final FrameLayout progressSection;

    @NonNull
    public final BrowseLayoutBinding searchSection;

    @NonNull
    public final ThemesBinding themesSection;

    private VideoSearchBottomSheetBinding(
            @NonNull NestedScrollView rootView,
            @NonNull AuthorsListBinding authorsSection,
            @NonNull FrameLayout progressSection,
            @NonNull BrowseLayoutBinding searchSection,
            @NonNull ThemesBinding themesSection
    ) {
        this.rootView = rootView;
        this.authorsSection = authorsSection;
        this.progressSection = progressSection;
        this.searchSection = searchSection;
        this.themesSection = themesSection;
    }

    /**
     * parent may be null and is used with attachToRoot false, so the caller decides where the
     * sheet's root is attached.
     */
    @NonNull
    public static VideoSearchBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent
    ) {
        View rootView = inflater.inflate(
                R.layout.fragment_video_search_bottom_sheet,
                parent,
                false
        );
        int id = R.id.authorsSection;
        View authorsSection = ViewBindings.findChildViewById(rootView, R.id.authorsSection);
        if (authorsSection != null) {
            // AuthorsListBinding.bind throws its own NullPointerException for a missing list or
            // toolbar, naming that inner id; the lookups below then never run.
            AuthorsListBinding authorsSectionBinding = AuthorsListBinding.bind(authorsSection);
            id = R.id.progress;
            // progress must exist for inflate to succeed, but only progressSection is stored in
            // the binding.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress != null) {
                id = R.id.progressSection;
                FrameLayout progressSection = ViewBindings.findChildViewById(rootView, R.id.progressSection);
                if (progressSection != null) {
                    id = R.id.searchSection;
                    View searchSection = ViewBindings.findChildViewById(rootView, R.id.searchSection);
                    if (searchSection != null) {
                        // BrowseLayoutBinding.bind and ThemesBinding.bind are called in the same
                        // way, and nothing here catches what they throw, so their exceptions leave
                        // inflate unchanged.
                        BrowseLayoutBinding searchSectionBinding = BrowseLayoutBinding.bind(searchSection);
                        id = R.id.themesSection;
                        View themesSection = ViewBindings.findChildViewById(rootView, R.id.themesSection);
                        if (themesSection != null) {
                            ThemesBinding themesSectionBinding = ThemesBinding.bind(themesSection);
                            // A root that is not a NestedScrollView fails here with
                            // ClassCastException, after all lookups and nested binds have
                            // succeeded.
                            return new VideoSearchBottomSheetBinding((NestedScrollView) rootView, authorsSectionBinding,
                                progressSection, searchSectionBinding, themesSectionBinding
                            );
                        }
                    }
                }
            }
        }
        // id names the lookup that returned null, so the message points at the first missing
        // section or view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the return type to NestedScrollView.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
