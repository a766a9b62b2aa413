/*
 * Gives typed access to a layout whose root is a LineSwipeRefreshLayout. It holds a nested
 * user-information binding, a HeaderFooterGridView, an empty-state text and an optional retry
 * button. bind checks the three required children in order and throws a NullPointerException
 * naming the first missing id. The inflate methods inflate R.layout.W0 and then call bind.
 */
package com.cydario.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LineSwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydario.R;
import com.cydario.ui.views.HeaderFooterGridView;
import com.cydario.widgets.RoboButton;
import com.cydario.widgets.RoboTextView;

public final class HomeDailyGamesFrameBinding implements ViewBinding {
    /**
     * A nested binding, not a view. It is built by UserInformationViewBinding.bind on the child
     * found at R.id.h1.
     */
    @NonNull
    public final UserInformationViewBinding userInformation;
    @NonNull
    public final HeaderFooterGridView gridView;
    @NonNull
    public final RoboTextView emptyText;
    /**
     * Not checked in bind, so it is null whenever R.id.ib is absent from the tree.
     */
    @Nullable
    public final RoboButton retryButton;
    /**
     * The same object as rootView: bind casts the root once for each field.
     */
    @NonNull
    public final LineSwipeRefreshLayout swipeRefresh;
    @NonNull
    private final LineSwipeRefreshLayout rootView;

    private HomeDailyGamesFrameBinding(
        LineSwipeRefreshLayout rootView,
        UserInformationViewBinding userInformation,
        RoboTextView emptyText,
        HeaderFooterGridView gridView,
        RoboButton retryButton,
        LineSwipeRefreshLayout swipeRefresh
    ) {
        this.rootView = rootView;
        this.userInformation = userInformation;
        this.emptyText = emptyText;
        this.gridView = gridView;
        this.retryButton = retryButton;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static HomeDailyGamesFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            View userInformation = rootView.findViewById(R.id.h1);
            if (userInformation == null) {
                id = R.id.h1;
                break missingId;
            }
            // Runs only after the R.id.h1 view was found non-null. Anything the nested bind throws
            // surfaces before emptyText is looked up.
            UserInformationViewBinding binding_userInformation = UserInformationViewBinding.bind(userInformation);
            RoboTextView emptyText = rootView.findViewById(R.id.R3);
            if (emptyText == null) {
                id = R.id.R3;
                break missingId;
            }
            HeaderFooterGridView gridView = rootView.findViewById(R.id.E4);
            if (gridView == null) {
                id = R.id.E4;
                break missingId;
            }
            RoboButton retryButton = rootView.findViewById(R.id.ib);
            // The root itself serves as the swipe-refresh layout. The cast throws
            // ClassCastException if the root is another type.
            LineSwipeRefreshLayout swipeRefresh = (LineSwipeRefreshLayout) rootView;
            return new HomeDailyGamesFrameBinding((LineSwipeRefreshLayout) rootView, binding_userInformation, emptyText, gridView, retryButton, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeDailyGamesFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static HomeDailyGamesFrameBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false returns the layout root for bind. Attaching below needs a non-null
        // viewGroup, or addView throws NullPointerException.
        View v = inflater.inflate(R.layout.W0, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(v);
        }
        return bind(v);
    }

    @NonNull
    @Override
    public LineSwipeRefreshLayout getRoot() {
        return rootView;
    }
}
