package com.cydario.upgrade.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Fragment base with no layout of its own that injects itself through UpgradeFragmentInjector on
 * attach.
 */
public abstract class Hilt_UpgradeFragmentBase extends Fragment
    implements ph.c_2 {
    private mh.i_2 componentManager;
    private volatile mh.f_2 generatedComponentManager;
    private boolean contextAvailable = false;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_UpgradeFragmentBase() {
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = mh.f_2.b(super.getContext(), this);
            contextAvailable = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 componentManagerVar = componentManager;
        // Throws if the fragment attaches again to a different activity, because the old manager
        // stays bound to the first one.
        Preconditions.checkState(componentManagerVar == null || mh.f_2.d(componentManagerVar) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag stops a second onAttach overload from injecting twice.
        if (!injected) {
            injected = true;
            ((UpgradeFragmentInjector) generatedComponent()).inject((UpgradeFragmentBase) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((UpgradeFragmentInjector) generatedComponent()).inject((UpgradeFragmentBase) this);
        }
    }

    @Override
    public final LayoutInflater O(Bundle bundle) {
        LayoutInflater inflater = super.O(bundle);
        // Inflation uses the manager-supplied context, not the raw one.
        return inflater.cloneInContext(mh.f_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field with the lock ensures only one manager is ever created.
        if (generatedComponentManager == null) {
            synchronized (lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new mh.f_2(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while unattached unless contextAvailable is set. Otherwise it returns the
        // wrapping manager.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager;
        }
    }
}
