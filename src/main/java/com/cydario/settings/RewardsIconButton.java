/*
 * Fragment base for SettingsGamesAndPuzzlesFragment that hooks it into Hilt. On attach it creates
 * a context wrapper through FragmentComponentManager, builds the component manager once, and
 * injects through GetMyChessboardThemeRequest. getContext and the layout inflater hand out the
 * wrapper rather than the raw host context. Call order matters: the wrapper comes from
 * ensureInjected, which each onAttach overload runs before injecting.
 */
package com.cydario.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Injection casts this to SettingsGamesAndPuzzlesFragment, so any other subclass fails with ClassCastException
 * on attach. The package-private constructor limits subclasses to this package.
 */
public abstract class RewardsIconButton extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once in ensureInjected from the base context and kept afterwards; getContext returns
     * it.
     */
    private android.content.ContextWrapper componentManager;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponentManager;
    /**
     * Flag read from FragmentGetContextFix. When it is true, getContext returns the wrapper even
     * if the base context is null.
     */
    private boolean contextAvailable = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    RewardsIconButton() {
    }

    private void ensureInjected() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = componentManager;
        // The condition is true when there is no wrapper yet or when its activity is the one now
        // attaching. Re-attaching to another activity gives a false condition.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // The injected flag stops a second injection when both overloads fire.
        if (!injected) {
            injected = true;
            ((GetMyChessboardThemeRequest) generatedComponent()).injectSettingsPreferences((SettingsGamesAndPuzzlesFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            ((GetMyChessboardThemeRequest) generatedComponent()).injectSettingsPreferences((SettingsGamesAndPuzzlesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone see the Hilt wrapper tied to this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // This is the lock-free fast path once the volatile field is set. The repeated null check
        // inside the lock keeps the manager to one instance.
        if (generatedComponentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so view models created for this
        // fragment can receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null comes back only when the base context is null and the flag is false.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureInjected();
        return componentManager;
    }
}
