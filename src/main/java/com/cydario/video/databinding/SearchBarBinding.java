/*
 * Binds a ConstraintLayout-rooted search bar by looking up four required children in a fixed order
 * and keeping them as final fields. The first child that comes back null ends the chain, and its
 * resource name goes into the thrown NullPointerException.
 */
package com.cydario.video.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydario.R;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final RecyclerView categories;
    @NonNull
    public final EditText search;
    @NonNull
    public final ImageView searchClear;
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public static SearchBarBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so the throw names exactly the child that failed.
        // For example, if search is missing, id is R.id.search and searchClear is never looked up.
        int id = R.id.back;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.categories;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.search;
                EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.searchClear;
                    ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        // Casting the root to ConstraintLayout throws ClassCastException if the
                        // bound view is another type; only failed child lookups produce the
                        // NullPointerException below.
                        return new SearchBarBinding((ConstraintLayout) view, imageView, recyclerView, editText, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    private SearchBarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull EditText editText, @NonNull ImageView imageView2) {
        this.root = constraintLayout;
        this.back = imageView;
        this.categories = recyclerView;
        this.search = editText;
        this.searchClear = imageView2;
    }
}
