/*
 * Binds the children of a list layout to typed fields through bind, which takes an inflated root
 * that must be a ConstraintLayout. Seven children are required and checked in nested order
 * (balanceBar, botBackground, botsList, button, lottieAnimation, riveAnimation,
 * upgradeModalComposeView). The first missing one ends the bind with a NullPointerException that
 * names it. subtitle and title are fetched without checks and may be null.
 */
package com.cydario.bots.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.airbnb.lottie.LottieAnimationView;
import com.cydario.R;
import com.google.android.material.button.MaterialButton;

public final class BotsListBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ComposeView balanceBar;

    @NonNull
    public final ImageView botBackground;

    @NonNull
    public final RecyclerView botsList;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final RiveAnimationView riveAnimation;

    /**
     * Nullable: bind does not check it, so a layout without a subtitle gives null here.
     */
    public final TextView subtitle;

    /**
     * Same as subtitle: this may be null.
     */
    public final TextView title;

    @NonNull
    public final ComposeView upgradeModalComposeView;

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    private BotsListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ComposeView balanceBar,
            @NonNull ImageView botBackground,
            @NonNull RecyclerView botsList,
            @NonNull MaterialButton button,
            @NonNull LottieAnimationView lottieAnimation,
            @NonNull RiveAnimationView riveAnimation,
            TextView subtitle,
            TextView title,
            @NonNull ComposeView upgradeModalComposeView) {
        this.root = root;
        this.balanceBar = balanceBar;
        this.botBackground = botBackground;
        this.botsList = botsList;
        this.button = button;
        this.lottieAnimation = lottieAnimation;
        this.riveAnimation = riveAnimation;
        this.subtitle = subtitle;
        this.title = title;
        this.upgradeModalComposeView = upgradeModalComposeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BotsListBinding bind(@NonNull View view) {
        // Looked up before id is first set and never checked, so its absence cannot fail the bind
        // or appear in the error message.
        Barrier animationGuide = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.animationGuide);
        // id tracks the last required id tried, so on failure it names the missing view; for
        // example, a layout without botsList leaves id at R.id.botsList.
        int id = R.id.balanceBar;
        ComposeView balanceBar = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (balanceBar != null) {
            id = R.id.botBackground;
            ImageView botBackground = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (botBackground != null) {
                id = R.id.botsList;
                RecyclerView botsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (botsList != null) {
                    id = R.id.button;
                    MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        // endInset, playSurface and startInset are optional lookups using literal
                        // ids, so they leave id unchanged for the error message.
                        Guideline endInset = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.endInset);
                        id = R.id.lottieAnimation;
                        LottieAnimationView lottieAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (lottieAnimation != null) {
                            FrameLayout playSurface = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.playSurface);
                            id = R.id.riveAnimation;
                            RiveAnimationView riveAnimation = (RiveAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (riveAnimation != null) {
                                Guideline startInset = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.startInset);
                                // subtitle and title are optional too and reach the constructor as
                                // null when absent.
                                TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle);
                                TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                                id = R.id.upgradeModalComposeView;
                                ComposeView upgradeModalComposeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (upgradeModalComposeView != null) {
                                    // All seven required views were found; the cast of the root
                                    // throws ClassCastException if it is not a ConstraintLayout.
                                    return new BotsListBinding((ConstraintLayout) view, balanceBar, botBackground, botsList, button, lottieAnimation, riveAnimation, subtitle, title, upgradeModalComposeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to here, where id still holds the missing view's
        // id and its resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
