/*
 * Wires a Hilt fragment component into the fragment lifecycle. On the first attach it wraps the
 * host context, creates the component lazily and injects the fragment as a PlayFragment; later
 * attaches only check that the host activity has not changed. getContext and the layout inflater
 * both hand out the component's context wrapper, and the default view-model factory is routed
 * through Hilt. The component manager is built under a lock with double-checked access, while the
 * wrapper and the injection flag are plain fields set from lifecycle callbacks.
 */
package com.cydario.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * This wrapper is created on the first ensureComponent call and kept for the fragment's life.
     */
    private ContextWrapper componentManager;
    /**
     * Marked volatile so that the unlocked first read in generatedComponent sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager generatedComponentCache;

    /**
     * Holds whether the getContext fix is disabled, as read when the wrapper is made.
     */
    private boolean contextInjected = false;
    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs only once even if both are called.
     */
    private boolean injectionDone = false;

    BaseHiltFragment() {}

    /**
     * Needs super.getContext() to be available, so it is called from onAttach and from getContext
     * only after the null check there.
     */
    private void ensureComponent() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes trivially; a later attach to a different activity fails
        // checkState with the message below.
        boolean sameActivity = componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity;
        dagger.hilt.internal.Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponent();
        if (!injectionDone) {
            injectionDone = true;
            HiltFragmentInjector injector = ((HiltFragmentInjector) generatedComponent());
            // The cast means any subclass other than PlayFragment throws ClassCastException here.
            PlayFragment fragment = ((PlayFragment) this);
            injector.injectPlayFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!injectionDone) {
            injectionDone = true;
            HiltFragmentInjector injector = ((HiltFragmentInjector) generatedComponent());
            PlayFragment fragment = ((PlayFragment) this);
            injector.injectPlayFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over the Hilt wrapper so that views inflated by this fragment see
        // the component's context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // only the first callers contend on componentLock.
        if (generatedComponentCache == null)
        {
            synchronized (componentLock)
            {
                if (generatedComponentCache == null)
                {
                    generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentCache.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply view models, with the default factory
        // as the fallback.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    /**
     * Returns {@code null} while the fragment has no context, unless the getContext fix is disabled.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        // Builds the wrapper on first use, then returns the same cached wrapper on every later
        // call.
        ensureComponent();
        return componentManager;
    }
}
