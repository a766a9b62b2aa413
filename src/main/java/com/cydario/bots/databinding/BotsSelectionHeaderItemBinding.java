/*
 * Inflates a header item whose root view is itself the header TextView, so root and header are the
 * same object.
 */
package com.cydario.bots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydario.R;

public final class BotsSelectionHeaderItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView header;

    @NonNull
    private final TextView root;

    private BotsSelectionHeaderItemBinding(
            @NonNull TextView root,
            @NonNull TextView header) {
        this.root = root;
        this.header = header;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static BotsSelectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.bots_selection_header_item, parent, false);
        // Checks the inflate result before the cast; if the root is not a TextView, the cast below
        // throws ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView header = (TextView) view;
        // Passing the same view twice makes getRoot() and header interchangeable.
        return new BotsSelectionHeaderItemBinding(header, header);
    }
}
