/*
 * Gives a fragment a Hilt component and a context wrapper. The first attach builds the wrapper
 * around the host context, and the component manager is created lazily under a lock. After that,
 * getContext, the layout inflater and the default ViewModel factory each hand out versions tied to
 * that wrapper. A context lookup succeeds only after attach, and the fragment must not be retained
 * across activities.
 */
package com.cydario.slowchess.presentation.challenge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;



public abstract class ChallengeBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private android.content.ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean contextAttached = false;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    ChallengeBaseFragment() {
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext rather than getContext, because the override below calls back
            // into this method and would recurse.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext;
        // On a repeated attach the existing wrapper must belong to the same activity; a first
        // attach passes because the wrapper is still null.
        Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The flag limits the component lookup and cast to the first attach, whichever onAttach
        // overload runs.
        if (!this.injected) {
            this.injected = true;
            ((ChallengeComponent) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ChallengeComponent) generatedComponent()).getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory, androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, or when the flag read at wrap time is false and the fragment has no
        // context, this returns null instead of the wrapper.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }
}
