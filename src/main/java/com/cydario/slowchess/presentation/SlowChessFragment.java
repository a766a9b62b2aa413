/*
 * Base fragment that hooks a fragment into Hilt. On attach it builds a component-aware context
 * wrapper, creates the fragment component lazily and injects the SlowChessFragment2 subclass once.
 * Both getContext and the layout inflater hand out that wrapper. The default ViewModel factory is
 * replaced by Hilt's fragment factory.
 */
package com.cydario.slowchess.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class SlowChessFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on first use by ensureComponentInitialized and never reset, so it stays bound to the
     * first host activity.
     */
    private android.content.ContextWrapper componentManager;
    private final Object componentLock;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    /**
     * Set before injecting, so the inject call runs at most once per instance, even when both
     * onAttach overloads run for one attach.
     */
    private boolean injected;
    private boolean useContextFallback;

    SlowChessFragment() {
        this.useContextFallback = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    private void ensureComponentInitialized() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronized read see a fully
        // built manager, and the lock keeps two threads from each creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory, so ViewModels requested without an explicit
        // factory go through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater over the wrapper gives inflated views the component-aware context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper hiltComponentManagerHolder = this.componentManager;
        // Reattaching to a different activity fails here, because otherwise the wrapper built for
        // the first activity would be reused.
        Preconditions.checkState(hiltComponentManagerHolder == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentInitialized();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SlowChessComponent) generatedComponent()).injectSlowChessFragment((SlowChessFragment2) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached unless useContextFallback is true. Otherwise the wrapper is
        // built if needed and returned in place of the raw context.
        if (super.getContext() == null && !this.useContextFallback) {
            return null;
        }
        ensureComponentInitialized();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentInitialized();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SlowChessComponent) generatedComponent()).injectSlowChessFragment((SlowChessFragment2) this);
    }
}
