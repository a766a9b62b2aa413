/*
 * Typed holder for the views of a layout, built only through bind from an already inflated root
 * that must be a ConstraintLayout. bind looks up each child id in a fixed order with
 * ViewBindings.findChildViewById. The views marked @NonNull are required, and their lookups are
 * nested so that the first missing one stops the bind. history, topInset and sidePanel are looked
 * up without checks and may be null, so code using them must handle their absence. Because only
 * bind creates instances, the caller inflates the layout and passes the root view in.
 */
package com.cydario.bots.databinding;

import android.view.View;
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
import com.google.android.material.imageview.ShapeableImageView;

public final class BotsFragmentBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView audio;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ShapeableImageView botBackground;

    @NonNull
    public final TextView botChat;

    @NonNull
    public final ComposeView botPieces;

    @NonNull
    public final ComposeView chessBoardView;

    @NonNull
    public final ComposeView gameEndComposeView;

    @NonNull
    public final MaterialButton hint;

    /**
     * Not checked in bind, so it is null when the inflated layout has no history view; callers
     * must test it before use.
     */
    public final RecyclerView history;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final MaterialButton moveBack;

    @NonNull
    public final MaterialButton moveForward;

    @NonNull
    public final ComposeView playerPieces;

    @NonNull
    public final RiveAnimationView riveAnimation;

    @NonNull
    public final MaterialButton showResults;

    /**
     * Nullable like history: it is looked up by R.id.topInset without a check.
     */
    public final Guideline topInset;

    /**
     * Optional: only a layout with a side panel has it; the screen then moves topInset instead of
     * padding the root.
     */
    public final View sidePanel;

    @NonNull
    public final ComposeView upgradeModalComposeView;

    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Private, so bind is the only way to get an instance; the trailing sidePanel argument is the
     * result of the last lookup in bind.
     */
    private BotsFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView audio,
            @NonNull ImageView back,
            @NonNull ShapeableImageView botBackground,
            @NonNull TextView botChat,
            @NonNull ComposeView botPieces,
            @NonNull ComposeView chessBoardView,
            @NonNull ComposeView gameEndComposeView,
            @NonNull MaterialButton hint,
            RecyclerView history,
            @NonNull LottieAnimationView lottieAnimation,
            @NonNull MaterialButton moveBack,
            @NonNull MaterialButton moveForward,
            @NonNull ComposeView playerPieces,
            @NonNull RiveAnimationView riveAnimation,
            @NonNull MaterialButton showResults,
            Guideline topInset,
            @NonNull ComposeView upgradeModalComposeView,
            View sidePanel) {
        this.root = root;
        this.sidePanel = sidePanel;
        this.audio = audio;
        this.back = back;
        this.botBackground = botBackground;
        this.botChat = botChat;
        this.botPieces = botPieces;
        this.chessBoardView = chessBoardView;
        this.gameEndComposeView = gameEndComposeView;
        this.hint = hint;
        this.history = history;
        this.lottieAnimation = lottieAnimation;
        this.moveBack = moveBack;
        this.moveForward = moveForward;
        this.playerPieces = playerPieces;
        this.riveAnimation = riveAnimation;
        this.showResults = showResults;
        this.topInset = topInset;
        this.upgradeModalComposeView = upgradeModalComposeView;
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BotsFragmentBinding bind(@NonNull View view) {
        // id always holds the most recent required id that was looked up; when a check fails it is
        // still that id, and the thrown message names it.
        int id = R.id.audio;
        ImageView audio = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (audio != null) {
            id = R.id.back;
            ImageView back = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (back != null) {
                id = R.id.botBackground;
                ShapeableImageView botBackground = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (botBackground != null) {
                    id = R.id.botChat;
                    TextView botChat = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (botChat != null) {
                        id = R.id.botPieces;
                        ComposeView botPieces = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (botPieces != null) {
                            id = R.id.chessBoardView;
                            ComposeView chessBoardView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (chessBoardView != null) {
                                // The content guideline is looked up through its own variable, so
                                // id keeps pointing at the last required view, and a missing
                                // guideline never fails the bind.
                                int guidelineId = R.id.contentGuideline;
                                Guideline contentGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, guidelineId);
                                id = R.id.gameEndComposeView;
                                ComposeView gameEndComposeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (gameEndComposeView != null) {
                                    id = R.id.hint;
                                    MaterialButton hint = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if (hint != null) {
                                        // history is looked up with the literal id rather than
                                        // through id, so a failure message never names it and its
                                        // absence just leaves history null.
                                        RecyclerView history = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.history);
                                        id = R.id.lottieAnimation;
                                        LottieAnimationView lottieAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if (lottieAnimation != null) {
                                            id = R.id.moveBack;
                                            MaterialButton moveBack = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                            if (moveBack != null) {
                                                id = R.id.moveForward;
                                                MaterialButton moveForward = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                if (moveForward != null) {
                                                    id = R.id.playerPieces;
                                                    ComposeView playerPieces = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                    if (playerPieces != null) {
                                                        id = R.id.riveAnimation;
                                                        RiveAnimationView riveAnimation = (RiveAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                        if (riveAnimation != null) {
                                                            id = R.id.showResults;
                                                            MaterialButton showResults = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                            if (showResults != null) {
                                                                // Like the content guideline, the barrier and
                                                                // topInset use their own id variables and are not
                                                                // checked, so after showResults only
                                                                // upgradeModalComposeView can still fail.
                                                                int barrierId = R.id.topBottomButtons;
                                                                Barrier topBottomButtons = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(view, barrierId);
                                                                int topInsetId = R.id.topInset;
                                                                Guideline topInset = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, topInsetId);
                                                                id = R.id.upgradeModalComposeView;
                                                                ComposeView upgradeModalComposeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                                                if (upgradeModalComposeView != null) {
                                                                    // Reached only when all 15 required children were
                                                                    // found. sidePanel is looked up last, inline, and
                                                                    // passed on as null when the layout has none. The
                                                                    // cast throws ClassCastException if the root is not
                                                                    // a ConstraintLayout.
                                                                    return new BotsFragmentBinding((ConstraintLayout) view, audio, back, botBackground, botChat, botPieces, chessBoardView, gameEndComposeView, hint, history, lottieAnimation, moveBack, moveForward, playerPieces, riveAnimation, showResults, topInset, upgradeModalComposeView,
                                                                            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sidePanel));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. For example, if audio and back are found but
        // botBackground is missing, id is left at R.id.botBackground, so its resource name is
        // appended to the message below.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers catching failures from
        // bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
