/*
 * Abstract Hilt base for AvatarFragment. It creates one FragmentComponentManager lazily, wraps the
 * host context through it, and injects the fragment at most once per instance when it is attached.
 * Both onAttach overloads call initializeComponent before asking generatedComponent for the
 * IntroFragmentInjector, so the context wrapper exists before injection runs. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory replace the superclass results with
 * Hilt-wrapped versions. The constructor is package-private, so subclasses must live in this
 * package, and the casts in onAttach require the concrete instance to be an AvatarFragment.
 */
package com.cydario.avatar.presentation.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class IntroFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first initializeComponent call and kept after that; getContext returns it,
     * and the Activity onAttach compares its activity with the new one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Declared volatile so that the double-checked creation in componentManager hands other
     * threads a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Holds the FragmentGetContextFix.isFragmentGetContextFixDisabled result read when the wrapper
     * was made; when true, getContext keeps returning the wrapper after the superclass context is
     * gone.
     */
    private boolean hasContextInjection = false;
    private final Object componentLock = new Object();
    /**
     * Set before inject, so a second onAttach during the same lifetime skips injection.
     */
    private boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Re-attaching is accepted only when no wrapper exists yet or the existing one resolves to
        // this same activity; a different activity fails the check with the retained-fragment
        // message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IntroFragmentInjector) generatedComponent()).inject((AvatarFragment) this);
    }

    @Override
    public final void onAttach(Context context) {
        // Both overloads share the injected flag, so whichever runs first makes the single inject
        // call.
        super.onAttach(context);
        initializeComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IntroFragmentInjector) generatedComponent()).inject((AvatarFragment) this);
    }

    // Wraps the host context once so that injection can resolve through it
    private void initializeComponent() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the superclass context at the moment the wrapper is built, and never
            // refreshed.
            this.hasContextInjection = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Callers get a clone of the inflater bound to the context from the component manager, not the
        // superclass inflater itself.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unsynchronized read skips the lock once the manager is set,
        // and the second check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through the Hilt fragment factory instead of returning it directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before any attach, super.getContext() is null and the flag is still false, so null is
        // returned and initializeComponent is not called.
        if (super.getContext() == null && !this.hasContextInjection) {
            return null;
        }
        // Otherwise the wrapper is created here if no onAttach has made it yet, and the cached
        // wrapper is returned.
        initializeComponent();
        return this.contextWrapper;
    }

    IntroFragmentBase() {
    }
}
