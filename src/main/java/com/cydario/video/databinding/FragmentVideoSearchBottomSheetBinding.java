/*
 * Holds typed references to the views of layout R.layout.k, whose root is a NestedScrollView. bind
 * looks up five required children by id. Three of them (authors, search and themes sections) are
 * each wrapped in their own nested binding, so callers reach their inner views through those
 * bindings. The progress bar and a FrameLayout container are kept as plain views. The inflate
 * overloads create the tree and delegate to bind, so every path goes through the same missing-view
 * check.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.cydario.video.R;

public final class FragmentVideoSearchBottomSheetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final VideoSearchBottomSheetAuthorsSectionBinding authorsSection;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A FrameLayout child with id W, separate from the NestedScrollView returned by getRoot. Do
     * not confuse the two when adding views.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final VideoSearchBottomSheetSearchSectionBinding searchSection;

    @NonNull
    public final VideoSearchBottomSheetThemesSectionBinding themesSection;

    private FragmentVideoSearchBottomSheetBinding(
        @NonNull NestedScrollView rootView,
        @NonNull VideoSearchBottomSheetAuthorsSectionBinding authorsSection,
        @NonNull ProgressBar progressBar,
        @NonNull FrameLayout root,
        @NonNull VideoSearchBottomSheetSearchSectionBinding searchSection,
        @NonNull VideoSearchBottomSheetThemesSectionBinding themesSection) {
        this.rootView = rootView;
        this.authorsSection = authorsSection;
        this.progressBar = progressBar;
        this.root = root;
        this.searchSection = searchSection;
        this.themesSection = themesSection;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoSearchBottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order j, V, W, d0, l0. A missing earlier id is reported even if
            // later ones are missing too.
            id = R.id.j;
            View authorsSection = rootView.findViewById(id);
            if (authorsSection == null) {
                break missingId;
            }
            // Each section view is bound right after it is found. If a later lookup fails, the
            // section bindings already built are discarded with the exception.
            VideoSearchBottomSheetAuthorsSectionBinding binding_authorsSection = VideoSearchBottomSheetAuthorsSectionBinding.bind(authorsSection);

            id = R.id.V;
            // R.id.V is the same id constant LoadingHeaderBinding uses for its progressImage, but
            // here it must resolve to a ProgressBar, or the cast throws ClassCastException.
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.W;
            FrameLayout root = (FrameLayout) rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.d0;
            View searchSection = rootView.findViewById(id);
            if (searchSection == null) {
                break missingId;
            }
            VideoSearchBottomSheetSearchSectionBinding binding_searchSection = VideoSearchBottomSheetSearchSectionBinding.bind(searchSection);

            id = R.id.l0;
            View themesSection = rootView.findViewById(id);
            if (themesSection == null) {
                break missingId;
            }
            VideoSearchBottomSheetThemesSectionBinding binding_themesSection = VideoSearchBottomSheetThemesSectionBinding.bind(themesSection);

            // The root is cast rather than looked up, so bind requires a NestedScrollView at the
            // top of the tree.
            return new FragmentVideoSearchBottomSheetBinding((NestedScrollView) rootView,
                    binding_authorsSection, progressBar, root, binding_searchSection,
                    binding_themesSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVideoSearchBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoSearchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can supply layout params. When attachToParent
        // is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
