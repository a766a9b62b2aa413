/*
 * Wraps an already inflated view whose root is a FrameLayout holding a ComposeView with ID
 * content, and gives callers typed access to both.
 */
package com.cydario.chessboard.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydario.R;

public final class ComposeContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ComposeView content;

    private ComposeContentBinding(@NonNull FrameLayout frameLayout, @NonNull ComposeView composeView) {
        this.rootLayout = frameLayout;
        this.content = composeView;
    }

    @NonNull
    public static ComposeContentBinding bind(@NonNull View view) {
        // Only the content child is looked up; the root is cast to FrameLayout afterwards, so a
        // root of another type fails with ClassCastException rather than the message below.
        int id = R.id.content;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (composeView != null) {
            return new ComposeContentBinding((FrameLayout) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
