/*
 * Fragment base built on Hilt. It wraps the fragment's context through FragmentComponentManager,
 * lazily creates one FragmentComponentManager for generatedComponent, and routes the default
 * view-model factory through DefaultViewModelFactories. The overrides H(Activity) and I(Context)
 * both ensure the wrapper exists and inject at most once, guarded by injected. o() returns the
 * wrapper instead of the plain context.
 */
package com.cydario.profile.friend;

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

public abstract class HiltFriendDialogFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Lock used only for the one-time creation of fragmentComponentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Built by FragmentComponentManager.b(super.o(), this). It stays null until
     * ensureComponentManager first runs and is never replaced afterwards.
     */
    private ContextWrapper componentManager;
    /**
     * Volatile so the first unsynchronized null check in generatedComponent sees a fully
     * constructed instance.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    private boolean injected = false;
    /**
     * Read from FragmentGetContextFix when the wrapper is built and never updated afterwards. o()
     * uses it to decide whether to return null.
     */
    private boolean useHiltContext = false;

    /**
     * Package-private, so subclasses must live in this package.
     */
    HiltFriendDialogFragment() {}

    /**
     * Builds the wrapper on first call only; both the wrapper and useHiltContext come from the
     * super.o() value seen at that moment.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.b(super.o(), this);
            this.useHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.o());
        }
    }

    @Override
    public final void H(Activity activity) {
        super.H(activity);
        ContextWrapper hiltComponentManagerHolder = this.componentManager;
        // Passes when no wrapper exists yet or FragmentComponentManager.d(wrapper) is this same
        // activity; a second call with another activity fails the check.
        Preconditions.checkState(hiltComponentManagerHolder == null || FragmentComponentManager.d(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag is set before the casts, so a failing cast still leaves injected true.
        if (!this.injected) {
            this.injected = true;
            ((FriendFragmentComponent) generatedComponent()).getClass();
            // Requires this to be a FriendListFragment; any other subclass fails here on first
            // injection.
            FriendListFragment friendListFragment = (FriendListFragment) this;
        }
    }

    @Override
    public final void I(Context context) {
        // Unlike H, makes no check that the activity matches before ensuring the wrapper.
        super.I(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((FriendFragmentComponent) generatedComponent()).getClass();
            FriendListFragment friendListFragment = (FriendListFragment) this;
        }
    }

    @Override
    public final LayoutInflater O(Bundle bundle) {
        LayoutInflater O = super.O(bundle);
        // The inflater is cloned with the context from FragmentComponentManager.c(O, this), so
        // views it inflates see that context.
        return O.cloneInContext(FragmentComponentManager.c(O, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock ensures racing threads create only one manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models requested with the default factory go
        // through DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // Returns null only when super.o() is null and useHiltContext is false. Before the wrapper
        // exists useHiltContext is still false, so a null super.o() gives null.
        if (super.o() == null && !this.useHiltContext) {
            return null;
        }
        // Otherwise always returns the wrapper, building it first if needed.
        ensureComponentManager();
        return this.componentManager;
    }
}
