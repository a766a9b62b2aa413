/*
 * Sets up Hilt injection for the fragment: the context it exposes and the inflater it hands out
 * are wrapped through FragmentComponentManager, and on the first onAttach the component, cast to
 * SolveFragmentInjector, injects this instance as a WorldSolveFragment, so only that subclass may
 * extend it. generatedComponent creates the manager lazily under a lock, and view models come from
 * a factory that wraps the default one.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock; volatile lets the double-checked creation in generatedComponent
     * publish a fully built manager.
     */
    private volatile FragmentComponentManager componentHolder;
    private final Object componentLock;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper even after the base context is null.
     */
    private boolean hasSafeContext;
    private boolean injected;

    private ContextWrapper componentManager;

    HiltBaseFragment() {
        this.componentLock = new Object();
        this.hasSafeContext = false;
        this.injected = false;
    }

    private void initComponentManager() {
        if (this.componentManager == null) {
            // Built only once; later attaches reuse this wrapper, which is why onAttach(Activity)
            // checks which activity it belongs to.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasSafeContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext = false;
        ContextWrapper hiltComponentManagerHolder = this.componentManager;
        if (hiltComponentManagerHolder == null || FragmentComponentManager.findActivity(hiltComponentManagerHolder) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag limits injection to one run even when both onAttach overloads fire.
        if (!this.injected) {
            this.injected = true;
            ((SolveFragmentInjector) generatedComponent()).injectPuzzleSolveFragment((WorldSolveFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((SolveFragmentInjector) generatedComponent()).injectPuzzleSolveFragment((WorldSolveFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning in the wrapped context gives inflated views the same Hilt-aware context that
        // getContext returns.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasSafeContext) {
            // Before attach, or after detach with the fix enabled, callers get null rather than a
            // wrapper around a missing context.
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }
}
