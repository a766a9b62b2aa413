/*
 * Serves as the Hilt base for BrowseFragment. It wraps the fragment's context and layout inflater
 * with Hilt's context wrapper, builds the fragment component lazily under a lock, and routes
 * default ViewModel creation through Hilt's factory. Both onAttach overloads create the wrapper.
 * Only the first attach resolves the component as BrowseFragment_GeneratedInjector, and later
 * attaches return early.
 */
package com.cydario.video.presentation.browse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBrowseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * This mirrors the FragmentGetContextFix flag. When it is true, getContext returns the stored
     * wrapper even after the host context is gone, instead of null.
     */
    private boolean disableGetContext;
    private ContextWrapper fragmentContextWrapper;
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so any later onAttach, through either overload, returns
     * before reaching it.
     */
    private boolean injected = false;

    HiltBrowseFragment() {
        this.disableGetContext = false;
    }

    private void initComponent() {
        // The wrapper is built once per instance, and later calls leave both fields alone. The
        // flag therefore reflects the context seen at first attach.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.fragmentContextWrapper;
        // A wrapper built for one Activity must not be reused when the fragment is attached to a
        // different one. On first attach no wrapper exists, so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        BrowseFragment_GeneratedInjector injector = (BrowseFragment_GeneratedInjector) generatedComponent();
        BrowseFragment fragment = (BrowseFragment) this;
        injector.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        BrowseFragment_GeneratedInjector injector = (BrowseFragment_GeneratedInjector) generatedComponent();
        BrowseFragment fragment = (BrowseFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt context wrapper, so views inflated through this
        // fragment get the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field is read without the lock and re-read inside
        // it, so concurrent first calls create a single FragmentComponentManager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponent();
        return this.fragmentContextWrapper;
    }
}
