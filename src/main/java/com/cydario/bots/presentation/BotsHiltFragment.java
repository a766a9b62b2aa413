package com.cydario.bots.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Only DefeatBotFragment may extend this: injection casts this to it, so any other subclass throws
 * ClassCastException.
 */
public abstract class BotsHiltFragment extends Fragment implements ph.c_2 {
    private mh.i_2 componentManager;
    private volatile mh.f_2 componentManagerImpl;
    private boolean contextReady = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BotsHiltFragment() {}

    /**
     * Builds the manager once. Later calls keep the first manager and the first contextReady
     * result.
     */
    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = mh.f_2.b(super.getContext(), this);
            contextReady = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        mh.i_2 current = this.componentManager;
        // A repeat attach passes only when mh.f_2.d(current) is this same Activity. The first
        // attach always passes.
        boolean checked = current == null || mh.f_2.d(current) == context;
        Preconditions.checkState(checked,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Fragment.onAttach(Context) also calls onAttach(Activity), so this flag keeps injection
        // to one run.
        if (!injected) {
            injected = true;
            ((BotsInjector) generatedComponent()).inject((DefeatBotFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((BotsInjector) generatedComponent()).inject((DefeatBotFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        Context wrapped = mh.f_2.c(result, this);
        return result.cloneInContext(wrapped);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. volatile makes the instance built under the lock visible to
        // other threads.
        if (componentManagerImpl == null) {
            synchronized (componentLock) {
                if (componentManagerImpl == null) {
                    componentManagerImpl = new mh.f_2(this);
                }
            }
        }
        return componentManagerImpl.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        BotsHiltFragment receiver = this;
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return lh.a_2.b(receiver, base);
    }

    @Override
    public final Context getContext() {
        // Returns null only while the framework context is null and contextReady is false.
        // Otherwise it returns componentManager.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
