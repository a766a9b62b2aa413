/*
 * Binds the views of the chessboard_history_item layout. inflate builds that layout without
 * attaching it to parent. It then looks up the background frame, the move notation text and the
 * turn number text by ID, and wraps them together with the root LinearLayout. Callers read the
 * three public view fields and place the row through getRoot or getRootView, which both return the
 * same root object.
 */
package com.cydario.chessboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class ChessboardHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout background;
    @NonNull
    public final TextView moveNotation;
    @NonNull
    public final TextView turnNumber;

    private ChessboardHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout background, @NonNull TextView moveNotation, @NonNull TextView turnNumber) {
        this.rootView = rootView;
        this.background = background;
        this.moveNotation = moveNotation;
        this.turnNumber = turnNumber;
    }

    /**
     * Returns the same object as getRoot, but typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    public final LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ChessboardHistoryItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root to a parent itself.
        View inflate = inflater.inflate(R.layout.chessboard_history_item, parent, false);
        // id always holds the ID of the view being looked up, so the exception below names the
        // first one that is missing.
        int id = R.id.background;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
        if (frameLayout != null) {
            id = R.id.moveNotation;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
            if (textView != null) {
                id = R.id.turnNumber;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, id);
                if (textView2 != null) {
                    // The lookups are nested, so a binding is built only when all three children
                    // exist; the cast assumes the layout's root is a LinearLayout.
                    return new ChessboardHistoryItemBinding((LinearLayout) inflate, frameLayout, textView, textView2);
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the numeric id into its
        // resource name, so if the frame was found but moveNotation was not, the message names
        // moveNotation.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
