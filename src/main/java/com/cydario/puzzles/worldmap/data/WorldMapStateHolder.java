/*
 * Keeps world-map state outside any one screen: a loaded flag, pending star and gem counts, a
 * pending completion result, and a text value that collectors observe as a StateFlow. The fields
 * are volatile, so a write on one thread is seen by readers on others. Both AppStateListener
 * callbacks return every field to its empty state, which drops anything still pending.
 */
package com.cydario.puzzles.worldmap.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.cydario.utils.interfaces.AppStateListener;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class WorldMapStateHolder implements AppStateListener {
    private volatile boolean loaded;

    @Nullable
    private volatile Integer pendingGems;

    @Nullable
    private volatile Integer pendingStars;

    @Nullable
    private volatile PuzzleWorldCompletion pendingResult;

    @NotNull
    private final MutableStateFlow<String> text = StateFlowKt.MutableStateFlow(null);

    /**
     * A read-only view of text, so collectors can observe the value but only setText changes it.
     */
    @NotNull
    private final StateFlow<String> textFlow = FlowKt.asStateFlow(this.text);

    // Returns the pending result and clears it.
    @Nullable
    public final PuzzleWorldCompletion takePendingResult() {
        PuzzleWorldCompletion puzzleWorldCompletion = this.pendingResult;
        // Clearing right after the read means each stored result is handed out once. A second call
        // returns null until setPendingResult stores another.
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
    public final StateFlow<String> getTextFlow() {
        return this.textFlow;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void onMuteChanged(boolean muted) {
        // A mute change resets exactly the same state as onStop: the text goes back to null,
        // loaded becomes false, and all three pending values are cleared.
        setText(null);
        this.loaded = false;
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

    public final void setText(@Nullable String text) {
        // A StateFlow only emits when the new value differs from the current one, so setting the
        // same text twice notifies collectors once.
        this.text.setValue(text);
    }
}
