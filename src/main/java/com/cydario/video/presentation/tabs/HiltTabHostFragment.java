/*
 * Base class for the tab host fragment that connects it to Hilt. The first attach wraps the host
 * context with a component-aware wrapper and injects the fragment through the tab host component.
 * The lazily created component manager is shared by injection, getContext and the layout inflater,
 * so every inflated view can reach the component. Wrapping and injection each happen at most once
 * per instance, and the fragment may not be reattached to a different activity.
 */
package com.cydario.video.presentation.tabs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTabHostFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Lazily built by ensureContext and then reused. It is null until the first attach or the
     * first getContext call that finds a framework context.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set when the get-context fix is disabled. In that case getContext keeps returning the stored
     * wrapper after detach instead of null.
     */
    private boolean contextInjected = false;
    private final Object componentLock = new Object();
    /**
     * Makes the two onAttach overloads inject only once between them, whichever one the framework
     * calls first.
     */
    private boolean injected = false;

    HiltTabHostFragment() {
        // Passes the tab host layout to the Fragment constructor, so the default onCreateView
        // inflates it without an override.
        super(com.cydario.R.layout.tab_host_fragment);
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // On the first attach the wrapper is still null and the check passes. A later attach whose
        // activity differs from the wrapper's activity fails with the state error.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((TabHostComponent) generatedComponent()).inject((TabHostFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((TabHostComponent) generatedComponent()).inject((TabHostFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component-aware wrapper, which lets views inflated for
        // this fragment reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked first read skip synchronisation after creation, and
        // the second check under the lock prevents two managers from being built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no framework context, this returns null unless the fix-disabled flag was recorded.
        // Otherwise it returns the one wrapper, creating it if needed.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }
}
