/*
 * The first onAttach wraps the host context with FragmentComponentManager. After that, getContext
 * and inflated layouts use that wrapper, so views see the fragment's component. generatedComponent
 * builds the manager lazily with double-checked locking, so a single manager exists even under
 * concurrent calls. Whichever onAttach overload runs first casts the component to
 * WorldMapComponent; the injected flag keeps later attaches from repeating it.
 */
package com.cydario.puzzles.presentation.worldmap;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for CloudTransitionDialogFragment that wraps the host context, looks up its component once and
 * supplies Hilt's view model factory.
 */
abstract class HiltWorldMapDialogBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Copied from FragmentGetContextFix when the wrapper is made. When true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean contextReady = false;
    private boolean injected = false;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object lock = new Object();
    /**
     * Built once from the first non-wrapped context and reused for every later getContext.
     */
    private ContextWrapper hiltContext = null;

    /**
     * Only the first call builds the wrapper and reads the flag; later calls change nothing.
     */
    private void ensureComponentContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper holder = this.hiltContext;
        // A retained fragment reattached to a different activity would keep a wrapper bound to the
        // old one, so that case throws instead.
        Preconditions.checkState(holder == null || FragmentComponentManager.findActivity(holder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        WorldMapComponent worldMapComponent = (WorldMapComponent) generatedComponent();
        // The cast throws ClassCastException if this base is extended by any class other than
        // CloudTransitionDialogFragment.
        CloudTransitionDialogFragment cloudTransitionDialogFragment = (CloudTransitionDialogFragment) this;
        // getClass dereferences the component, so a null component throws at attach time.
        worldMapComponent.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        WorldMapComponent worldMapComponent = (WorldMapComponent) generatedComponent();
        CloudTransitionDialogFragment cloudTransitionDialogFragment = (CloudTransitionDialogFragment) this;
        worldMapComponent.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapped context lets views inflated by this dialog reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models Hilt knows about come from the
        // component and others fall back.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before the first attach this returns null unless the context fix is disabled, matching a
        // plain fragment.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.hiltContext;
    }
}
