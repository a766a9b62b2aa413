/*
 * A Hilt base class for QuestsFragment. It lazily creates the fragment's component manager,
 * replaces the host context and the layout inflater's context with a wrapper built by the
 * component manager, and routes default view model creation through Hilt. The two onAttach
 * overloads share the injected flag, so only the first attach looks up the component. The
 * Preconditions check in the Activity overload rejects an attach to a different activity once a
 * wrapper exists.
 */
package com.cydario.quests.presentation;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseQuestsFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once through componentManager(). It is volatile so that a thread skipping the lock
     * still sees a fully built manager.
     */
    private volatile FragmentComponentManager generatedComponentManager;
    /**
     * The wrapped context, built on the first initComponentManager call and reused after that.
     */
    private ContextWrapper componentManager = null;
    /**
     * Holds the value of FragmentGetContextFix.isFragmentGetContextFixDisabled, read when the
     * wrapper is built. When it is true, getContext returns the wrapper even while the base
     * context is null.
     */
    private boolean isHiltContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseQuestsFragment() {
    }

    private void initComponentManager() {
        // Only the first call builds the wrapper, so the flag is also read once, from the context
        // present at that moment.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Once a wrapper exists, the activity behind it must be the one passed in; otherwise
        // checkState fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (this.injected) {
            return;
        }
        // The flag is set before the component lookup so that a later attach through either
        // overload returns early.
        this.injected = true;
        QuestsMarker questsMarker = (QuestsMarker) generatedComponent();
        QuestsFragment questsFragment = (QuestsFragment) this;
        // Calling getClass() dereferences the component, so a null component throws
        // NullPointerException at this point.
        questsMarker.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        QuestsMarker questsMarker = (QuestsMarker) generatedComponent();
        QuestsFragment questsFragment = (QuestsFragment) this;
        questsMarker.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflate through a clone that uses the context from the component manager rather than the
        // inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The first check avoids locking once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's DefaultViewModelFactories, and view models
        // obtained from this fragment's owner are created by the factory returned here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the flag is set. Otherwise the wrapper is
        // built if needed and returned in place of the base context.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }
}
