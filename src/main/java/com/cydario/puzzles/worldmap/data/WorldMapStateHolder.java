package com.cydario.puzzles.worldmap.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.cydario.utils.interfaces.AppStateListener;

import pi.c1_2;
import pi.s1_2;
import pi.u1_2;

/**
 * Both onMuteChanged and onStop reset every field in the same way, leaving nothing loaded or
 * pending.
 */
public final class WorldMapStateHolder implements AppStateListener {
    /**
     * Fields are volatile for cross-thread visibility. Each read or write stands alone, and
     * separate calls are not grouped atomically.
     */
    private volatile boolean loaded;

    @Nullable
    private volatile Integer pendingGems;

    @Nullable
    private volatile Integer pendingStars;

    @Nullable
    private volatile PuzzleWorldCompletion pendingResult;

    /**
     * text starts as null. getText reads its current value and setText replaces it.
     */
    @NotNull
    private final c1_2<String> text = u1_2.a(null);

    @NotNull
    private final s1_2<String> textFlow = pi.h_2.b(this.text);

    // Returns the pending result and clears it.
    @Nullable
    public final PuzzleWorldCompletion takePendingResult() {
        PuzzleWorldCompletion puzzleWorldCompletion = this.pendingResult;
        this.pendingResult = null;
        return puzzleWorldCompletion;
    }

    @Nullable
    public final Integer getPendingGems() {
        return this.pendingGems;
    }

    @Nullable
    public final Integer getPendingStars() {
        return this.pendingStars;
    }

    @Nullable
    public final String getText() {
        return this.text.getValue();
    }

    @NotNull
    public final s1_2<String> getTextFlow() {
        return this.textFlow;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        // Any mute change, to muted or unmuted, clears the state just as onStop does.
        setText(null);
        this.loaded = false;
        // Null here means nothing is pending, which is distinct from a pending value of zero.
        this.pendingGems = null;
        this.pendingStars = null;
        this.pendingResult = null;
    }

    @Override
    public final void onStop() {
        setText(null);
        this.loaded = false;
        this.pendingGems = null;
        this.pendingStars = null;
        this.pendingResult = null;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setPendingGems(@Nullable Integer num) {
        this.pendingGems = num;
    }

    public final void setPendingResult(@Nullable PuzzleWorldCompletion puzzleWorldCompletion) {
        this.pendingResult = puzzleWorldCompletion;
    }

    public final void setPendingStars(@Nullable Integer num) {
        this.pendingStars = num;
    }

    public final void setText(@Nullable String str) {
        this.text.setValue(str);
    }
}
