/*
 * Connects the username fragment to Hilt. It wraps the host context, lazily builds the fragment
 * component, and on the first attach calls the component's inject method on
 * SelectUsernameFragment. A later attach only checks that the activity is unchanged. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory each return Hilt-aware objects tied
 * to this fragment.
 */
package com.cydario.onboarding.presentation.signup.username;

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

public abstract class SelectUsernameFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the base context. It is built once by ensureComponentManager and returned by
     * getContext after that.
     */
    private ContextWrapper componentManager;
    private volatile FragmentComponentManager fragmentComponentManager;
    /**
     * When this is false and no base context is present, getContext returns null.
     */
    private boolean hasHiltContext = false;
    private final Object componentLock = new Object();
    /**
     * Keeps inject to one call even if both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    SelectUsernameFragmentBase() {
    }

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltComponentManagerHolder = this.componentManager;
        // A non-null wrapper means an earlier attach happened, and the check requires it to belong
        // to the activity now attaching.
        Preconditions.checkState(hiltComponentManagerHolder == null || FragmentComponentManager.findActivity(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        // Set before inject runs, so a re-entrant attach skips injecting a second time.
        this.injected = true;
        ((SelectUsernameFragmentComponent) generatedComponent()).inject((SelectUsernameFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SelectUsernameFragmentComponent) generatedComponent()).inject((SelectUsernameFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Gives inflated views a context wrapper that refers back to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field plus a second check under componentLock ensure only one manager is
        // ever created, even with concurrent callers.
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
        // Passes the default factory to Hilt's helper, which returns the factory used for this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
