/*
 * Binds a LinearLayout-rooted themes screen by looking up a required RecyclerView list and a
 * MaterialToolbar. It fails with a NullPointerException naming the first missing ID.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cydario.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ThemesBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerView themesList;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    private final LinearLayout root;

    @NonNull
    public static ThemesBinding bind(@NonNull View view) {
        // The list is sought before the toolbar, so when both are absent the error names
        // themesList. id becomes R.id.toolbar only once the list is found.
        int id = R.id.themesList;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (materialToolbar != null) {
                return new ThemesBinding((LinearLayout) view, recyclerView, materialToolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Returns the same root as getRoot, but typed as LinearLayout.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return this.root;
    }

    private ThemesBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar materialToolbar) {
        this.root = linearLayout;
        this.themesList = recyclerView;
        this.toolbar = materialToolbar;
    }
}
