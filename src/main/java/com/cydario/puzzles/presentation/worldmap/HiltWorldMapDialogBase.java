package com.cydario.puzzles.presentation.worldmap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Hilt base for WorldMapDialog that wraps the host context, looks up its component once and
 * supplies Hilt's view model factory.
 */
abstract class HiltWorldMapDialogBase extends androidx.fragment.app.f_2 implements ph.c_2 {
    private boolean contextReady = false;
    private boolean injected = false;
    private volatile mh.f_2 componentManager = null;
    private final Object lock = new Object();
    private mh.i_2 hiltContext = null;

    /**
     * The wrapper is built once from the first host context and reused on every later call.
     */
    private void ensureComponentContext() {
        if (this.hiltContext == null) {
            this.hiltContext = mh.f_2.b(super.o(), this);
            this.contextReady = ih.a_2.a(super.o());
        }
    }

    @Override
    public final void H(Activity activity) {
        super.H(activity);
        mh.i_2 holder = this.hiltContext;
        // Reattaching to a different Activity fails here, because the wrapper still points at the
        // first one.
        Preconditions.checkState(holder == null || mh.f_2.d(holder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Either attach overload may run first, and this flag keeps the component lookup to a
        // single time.
        if (this.injected) {
            return;
        }
        this.injected = true;
        WorldMapDialogComponent worldMapDialogComponent = (WorldMapDialogComponent) generatedComponent();
        WorldMapDialog worldMapDialog = (WorldMapDialog) this;
        worldMapDialogComponent.getClass();
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        WorldMapDialogComponent worldMapDialogComponent = (WorldMapDialogComponent) generatedComponent();
        WorldMapDialog worldMapDialog = (WorldMapDialog) this;
        worldMapDialogComponent.getClass();
    }

    @Override
    public final LayoutInflater O(Bundle bundle) {
        LayoutInflater inflater = super.O(bundle);
        return inflater.cloneInContext(mh.f_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the manager built under the lock to
        // other threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new mh.f_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // Returns null while nothing is attached, instead of wrapping a null context.
        if (super.o() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.hiltContext;
    }
}
