/*
 * Base fragment that hooks the upgrade fragment into Hilt and inflates R.layout.fragment_upgrade.
 * On attach it wraps the host context in a FragmentComponentManager wrapper and runs a one-time
 * inject step. getContext and onGetLayoutInflater then hand out that wrapper instead of the raw
 * host context, while the generated component comes from one lazily created
 * FragmentComponentManager.
 */
package com.cydario.upgrade.presentation;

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

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

public abstract class Hilt_UpgradeFragment extends Fragment
    implements GeneratedComponentManager<Object> {
    /**
     * Holds the wrapped host context, not a manager; it is created once and reused by getContext.
     */
    private ContextWrapper componentManager;
    private volatile FragmentComponentManager generatedComponentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the host context becomes null.
     */
    private boolean contextAvailable = false;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_UpgradeFragment() {
        super(R.layout.fragment_upgrade);
    }

    /**
     * Creates the manager only once, from the host context, and records the result of FragmentGetContextFix.isFragmentGetContextFixDisabled
     * alongside it.
     */
    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManagerVar = componentManager;
        // A wrapper left from an earlier attach must belong to the same activity; otherwise
        // checkState fails with the message about retained fragments.
        Preconditions.checkState(componentManagerVar == null || FragmentComponentManager.findActivity(componentManagerVar) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The injected flag stops the step from repeating when both onAttach overloads run or the
        // fragment attaches again.
        if (!injected) {
            injected = true;
            UpgradeFragmentComponent component = (UpgradeFragmentComponent) generatedComponent();
            UpgradeFragment fragment = (UpgradeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            UpgradeFragmentComponent component = (UpgradeFragmentComponent) generatedComponent();
            UpgradeFragment fragment = (UpgradeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapped context means views inflated by this fragment see the Hilt
        // context rather than the plain host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent callers share one manager.
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the recorded flag is false;
        // otherwise returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }
}
