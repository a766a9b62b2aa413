/*
 * Inflates the token list item layout unattached and binds its button, title text and
 * LessonsLevelTokenView, checking them by ID in that order. A FrameLayout with ID tokenLayout must
 * also be present, but it is only checked, not kept as a field. Any missing view ends inflation
 * with a NullPointerException naming the resource, so a returned binding has all three fields set.
 */
package com.cydario.lessons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydario.R;
import com.cydario.lessons.presentation.home.LessonsLevelTokenView;
import com.google.android.material.button.MaterialButton;

public final class LessonsListTokenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final TextView title;
    @NonNull
    public final LessonsLevelTokenView token;

    private LessonsListTokenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull LessonsLevelTokenView lessonsLevelTokenView) {
        this.rootLayout = constraintLayout;
        this.button = materialButton;
        this.title = textView;
        this.token = lessonsLevelTokenView;
    }

    @NonNull
    public static LessonsListTokenBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.lessons_list_token_view, viewGroup, false);
        // id follows the lookup in progress, so the shared throw below names whichever of button,
        // title or token was absent; a found button with no title leaves id at R.id.title.
        int id = R.id.button;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.button);
        if (materialButton != null) {
            id = R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title);
            if (textView != null) {
                id = R.id.token;
                LessonsLevelTokenView lessonsLevelTokenView = (LessonsLevelTokenView) ViewBindings.findChildViewById(inflate, R.id.token);
                if (lessonsLevelTokenView != null) {
                    // tokenLayout is checked last and has its own throw because id still holds
                    // R.id.token at this point and would name the wrong view.
                    if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.tokenLayout)) != null) {
                        return new LessonsListTokenBinding((ConstraintLayout) inflate, materialButton, textView, lessonsLevelTokenView);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tokenLayout)));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
