/*
 * Hilt base for DefeatBotFragment. It injects the fragment once on first attach, lazily builds its
 * FragmentComponentManager, and supplies Hilt-wrapped contexts and a Hilt view model factory.
 * onAttach creates the context wrapper before injecting, and getContext and onGetLayoutInflater
 * return wrapped contexts instead of the host's raw one.
 */
package com.cydario.bots.presentation;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class BotsHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentManager;
    /**
     * Marked volatile so that the unlocked first check in generatedComponent sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManagerImpl;
    /**
     * Taken from isFragmentGetContextFixDisabled when the wrapper is made. When true, getContext
     * keeps returning the wrapper after super.getContext() turns null.
     */
    private boolean contextReady = false;
    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so inject runs at most once per instance.
     */
    private boolean injected = false;

    /**
     * Package-private constructor. Because inject casts this to DefeatBotFragment, a subclass of
     * any other type fails with ClassCastException on attach.
     */
    BotsHiltFragment() {}

    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper current = this.componentManager;
        // A repeat attach passes only when FragmentComponentManager.findActivity(current) is this same Activity. The first
        // attach always passes.
        boolean checked = current == null || FragmentComponentManager.findActivity(current) == context;
        Preconditions.checkState(checked,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((BotsInjector) generatedComponent()).inject((DefeatBotFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((BotsInjector) generatedComponent()).inject((DefeatBotFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made on each call, so views inflated through the clone see Hilt's
        // context.
        Context wrapped = FragmentComponentManager.createContextWrapper(result, this);
        return result.cloneInContext(wrapped);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null.
        if (componentManagerImpl == null) {
            synchronized (componentLock) {
                if (componentManagerImpl == null) {
                    componentManagerImpl = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerImpl.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        BotsHiltFragment receiver = this;
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(receiver, base);
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and contextReady is false, so null is returned
        // and no wrapper is made.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
