/*
 * Holds typed references to the views of layout R.layout.j, so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind can
 * also take a tree the caller already has. It looks up each required child by id, wraps the child
 * with id F in an ErrorBinding, and builds the instance. The root view also serves as
 * refreshLayout, so getRoot and refreshLayout return the same object.
 */
package com.cydario.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydario.utils_ui.databinding.ErrorBinding;
import com.cydario.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVideoListBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ErrorBinding errorLayout;

    /**
     * The same object as rootView: bind casts the root itself instead of searching for a child.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentVideoListBinding(
        @NonNull SmartRefreshLayout rootView,
        @NonNull TextView emptyText,
        @NonNull ErrorBinding errorLayout,
        @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.errorLayout = errorLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the order E, F, w0. If several views are absent, the exception names
            // the earliest one in that order, for example E before w0.
            id = R.id.E;
            TextView emptyText = (TextView) rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.F;
            View errorLayout = rootView.findViewById(id);
            if (errorLayout == null) {
                break missingId;
            }
            // The child found under F is passed to ErrorBinding.bind, which resolves that included
            // layout's own views. Only the resulting binding is kept, not the raw view.
            ErrorBinding binding_errorLayout = ErrorBinding.bind(errorLayout);

            // No lookup here: the root itself must be a SmartRefreshLayout. If E and F are found
            // but the root has another type, this cast throws ClassCastException before w0 is
            // checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.w0;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentVideoListBinding((SmartRefreshLayout) rootView, emptyText,
                    binding_errorLayout, refreshLayout, recyclerView);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies which required view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view, and attaching is then done explicitly. If attachToParent
        // is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.j, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
