/*
 * Abstract base fragment that ties Hilt injection to the fragment lifecycle. Each onAttach lets
 * the superclass attach first, then builds a context wrapper once and injects once, using a
 * component from a FragmentComponentManager that is created lazily. getContext and
 * onGetLayoutInflater hand out contexts wrapped around this fragment instead of the raw ones, and
 * the default ViewModel factory goes through Hilt. The wrapper, the retained-context flag and the
 * injected flag are set once and never reset, so a later attach reuses them.
 */
package com.cydario.onboarding.presentation.guest;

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

public abstract class GuestHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that passes the unlocked null check sees a manager that is fully built
     * inside the synchronized block.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;
    /**
     * Set only together with contextWrapper; while it is true, getContext keeps returning the
     * existing wrapper even after the base context has become null.
     */
    private boolean retainedContextFlag = false;
    private final Object componentLock = new Object();
    /**
     * Set before injection runs, so an injection that throws is not tried again on a later attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend this class.
     */
    GuestHiltFragment() {}

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is still false, so callers
        // get null here rather than a wrapper.
        if (super.getContext() == null && !retainedContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, or when FragmentComponentManager.findActivity(contextWrapper) is this same activity. A
        // later attach with a different activity fails with this message.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            retainedContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((GuestDialogInjector) generatedComponent()).injectDialog((GuestPuzzlesFragment) this);
        }
    }
}
