/*
 * Gives a DialogFragment its Dagger Hilt wiring. On attach it wraps the host context in a
 * component context, builds the fragment component lazily, and marks injection as done once per
 * instance. getContext and onGetLayoutInflater hand out that wrapped context, and ViewModels come
 * from Hilt's fragment factory wrapped around the default one. initializeContext must have run,
 * through onAttach or getContext, before hiltContext is read.
 */
package com.cydario.lessons.presentation.test.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class TestCompleteFragmentBase extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private android.content.ContextWrapper hiltContext;
    private boolean disableGetContext;
    /**
     * volatile lets the double-checked locking in generatedComponent see a fully built manager
     * without taking the lock on every call.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock;
    private boolean injected;

    TestCompleteFragmentBase() {
        disableGetContext = false;
        componentLock = new Object();
        injected = false;
    }

    private void initializeContext() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = hiltContext;
        // A second attach is accepted only if the existing wrapper resolves to the same activity.
        // A fragment carried over to a different activity fails this check.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // injected limits the component lookup to the first attach; later attaches of the same
        // instance return here.
        if (injected) {
            return;
        }
        injected = true;
        ((TestCompleteComponent) generatedComponent()).getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (injected) {
            return;
        }
        injected = true;
        ((TestCompleteComponent) generatedComponent()).getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater makes views inflated here get the context from FragmentComponentManager.createContextWrapper instead of
        // the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips synchronization once the manager exists. The second check
        // inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null and null is returned. The exception is when the
        // flag read in initializeContext disables this, and then the existing wrapper is returned
        // instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return hiltContext;
    }
}
