/*
 * Base fragment that plugs into Hilt's fragment component machinery. On attach it wraps the host
 * context, lazily creates a FragmentComponentManager and injects the fragment once as a
 * MyGamesFragment. getContext and onGetLayoutInflater hand out that wrapper instead of the raw
 * host context, and the default ViewModel factory is routed through DefaultViewModelFactories. The
 * wrapper and the injected flag are set on first attach and kept from then on, so the fragment
 * must not be reattached to a different activity.
 */
package com.cydario.mygames.presentation;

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

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * The wrapped host context. initComponent builds it on first use and keeps it; getContext
     * returns it.
     */
    private ContextWrapper componentManager;
    /**
     * Holds the FragmentGetContextFix flag for the host context; getContext reads it to decide
     * whether a missing host context yields null.
     */
    private boolean isGeneratedContext = false;
    private final Object lock = new Object();
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager generatedManager;
    /**
     * Stops a second inject call when both onAttach overloads run for one attach, or when the
     * fragment attaches again.
     */
    private boolean injected = false;

    BaseHiltFragment() {
    }

    private void initComponent() {
        // Only the first call, with no wrapper yet, builds it; later calls keep the first wrapper,
        // so it stays tied to the first host context.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A wrapper bound to one activity cannot serve another. Attaching to a different activity
        // therefore fails here, before any injection.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        // The cast to MyGamesFragment means any other subclass throws ClassCastException on its
        // first attach.
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((MyGamesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((MyGamesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware context wrapper, so views inflated through it
        // see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronized read is the fast path, and the second check
        // under lock stops two threads from each creating a manager.
        if (this.generatedManager == null) {
            synchronized (this.lock) {
                if (this.generatedManager == null) {
                    this.generatedManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory, so ViewModels fetched without an explicit factory
        // go through the Hilt-provided one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Without a host context, null is returned unless the fix flag is set; otherwise
        // initComponent runs first so the wrapper exists before it is returned.
        if (super.getContext() == null && !this.isGeneratedContext) {
            return null;
        }
        initComponent();
        return this.componentManager;
    }
}
