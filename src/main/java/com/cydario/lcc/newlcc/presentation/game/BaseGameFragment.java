/*
 * Base fragment for LiveChessGameFragment that gives it a Hilt fragment component and supplies
 * Hilt's view model factory. It also wraps its context and layout inflater so that lookups through
 * them reach that component. On first attach it builds the context wrapper and injects the
 * fragment once through GameFragmentInjector. The component manager is built lazily under a lock
 * and is then shared by injection and generatedComponent.
 */
package com.cydario.lcc.newlcc.presentation.game;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseGameFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built from the host context on first attach and reused afterwards; getContext returns this
     * wrapper, not the raw host context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    private boolean contextInjectionDisabled = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseGameFragment() {}

    private void initializeComponentContext() {
        // Runs once: later attaches keep the first wrapper, which is why the Activity overload
        // checks that the activity is unchanged.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjectionDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Rejects a second attach to a different activity, because the wrapper from the first
        // attach would still point at the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag stops both onAttach overloads from injecting twice when they both run, and the
        // cast assumes this object is a LiveChessGameFragment.
        if (!this.injected) {
            this.injected = true;
            ((GameFragmentInjector) generatedComponent()).injectLiveChessGameFragment((LiveChessGameFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((GameFragmentInjector) generatedComponent()).injectLiveChessGameFragment((LiveChessGameFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a component-aware wrapper, so that views inflated for this fragment
        // can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: one manager per fragment, even when several
        // threads ask for it at the same time.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested by this fragment go through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach this returns null, as the platform does, unless the context fix flag is
        // set; in that case the cached wrapper is returned.
        if (super.getContext() == null && !this.contextInjectionDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
