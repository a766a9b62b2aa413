/*
 * Binds a layout already inflated elsewhere: bind finds a RecyclerView and a MaterialToolbar below
 * the given root and wraps them with the root, cast to LinearLayout. If either is absent, bind
 * throws a NullPointerException that carries the resource name of the id it failed to find, so no
 * partial binding is ever built.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class AuthorsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView authorsList;

    @NonNull
    public final MaterialToolbar toolbar;

    private AuthorsListBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView authorsList,
            @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.authorsList = authorsList;
        this.toolbar = toolbar;
    }

    /**
     * Called with a view that is already inflated, such as the authorsSection view that
     * VideoSearchBottomSheetBinding passes in; bind inflates nothing itself.
     */
    @NonNull
    public static AuthorsListBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so after a null result it names the child just
        // searched for.
        int id = R.id.authorsList;
        RecyclerView authorsList = ViewBindings.findChildViewById(rootView, R.id.authorsList);
        if (authorsList != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                // The cast runs only after both lookups succeed. If the root is another type, a
                // ClassCastException is thrown here.
                return new AuthorsListBinding((LinearLayout) rootView, authorsList, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the layout type without
     * a cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
