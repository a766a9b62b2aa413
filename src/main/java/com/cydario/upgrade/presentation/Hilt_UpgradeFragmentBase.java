/*
 * Base fragment that wires UpgradeWebSubManagementFragment into Hilt, with no layout id of its
 * own. It wraps the host context in a FragmentComponentManager wrapper on first use and injects
 * the fragment once through UpgradeFragmentInjector when attached. It then serves that wrapper
 * from getContext and to the layout inflater.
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

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class Hilt_UpgradeFragmentBase extends Fragment
    implements GeneratedComponentManager<Object> {
    private ContextWrapper componentManager;
    private volatile FragmentComponentManager generatedComponentManager;
    private boolean contextAvailable = false;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_UpgradeFragmentBase() {
    }

    /**
     * Creates the wrapper only on the first call and stores alongside it whether the getContext
     * fix is disabled, which getContext consults later.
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
        // Fails with the quoted message if a wrapper already exists for a different activity,
        // since that wrapper was built from the earlier host.
        Preconditions.checkState(componentManagerVar == null || FragmentComponentManager.findActivity(componentManagerVar) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Casting this to UpgradeWebSubManagementFragment means only that subclass can use this
        // base; any other type throws ClassCastException. The flag limits injection to one run
        // across both onAttach overloads.
        if (!injected) {
            injected = true;
            ((UpgradeFragmentInjector) generatedComponent()).inject((UpgradeWebSubManagementFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((UpgradeFragmentInjector) generatedComponent()).inject((UpgradeWebSubManagementFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the wrapped context so inflated views reach the Hilt
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field with a second check under lock yields a single manager even under
        // concurrent calls.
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
        // Null is returned only when the host context is gone and the recorded flag is false.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }
}
