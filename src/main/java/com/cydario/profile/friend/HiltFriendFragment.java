/*
 * Fragment base built on Hilt. getContext and onGetLayoutInflater hand out contexts from
 * FragmentComponentManager.createContextWrapper, and generatedComponent lazily creates a single
 * FragmentComponentManager under a lock. Both onAttach overloads ensure the wrapper exists and
 * inject at most once, guarded by injected. Only the Activity overload also checks that an
 * existing wrapper belongs to the same activity.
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

/**
 * Base of the friend list and friend profile fragments: injection casts the generated component to
 * ChessboardThemeResponseA on first attach.
 */
public abstract class HiltFriendFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Guards only the one-time creation of fragmentComponentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Null until ensureComponentManager first runs; getContext returns this wrapper rather than
     * the plain context.
     */
    private ContextWrapper componentManager;
    /**
     * Volatile so the unsynchronized first check in generatedComponent never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Becomes true on first injection so the second onAttach overload skips it.
     */
    private boolean injected = false;
    /**
     * Stays false until the wrapper is built; getContext uses it when super.getContext() is null.
     */
    private boolean useHiltContext = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    HiltFriendFragment() {}

    /**
     * Built at most once; useHiltContext is taken from super.getContext() at that same moment and is not
     * refreshed later.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.useHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltComponentManagerHolder = this.componentManager;
        // If a wrapper already exists, findActivity(wrapper) must be this activity; attaching
        // again to a different activity fails the check with the given message.
        Preconditions.checkState(hiltComponentManagerHolder == null || FragmentComponentManager.findActivity(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            // The flag is set before the cast, so a ClassCastException from a component that does
            // not implement ChessboardThemeResponseA still leaves it true.
            this.injected = true;
            ((ChessboardThemeResponseA) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            // Same one-time guard as the Activity overload, but no activity match is checked
            // first.
            this.injected = true;
            ((ChessboardThemeResponseA) generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper made from the inflater's own context, separate from
        // componentManager, so inflated views see a Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock so two threads racing past the outer check create only
                // one manager.
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so default view-model lookups go through
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when super.getContext() is null and useHiltContext is false. Before
        // any wrapper is built useHiltContext is false, so a detached fragment gets null here.
        if (super.getContext() == null && !this.useHiltContext) {
            return null;
        }
        ensureComponentManager();
        // In every other case returns the wrapper, building it first if needed.
        return this.componentManager;
    }
}
