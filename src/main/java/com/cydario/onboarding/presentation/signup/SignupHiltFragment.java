/*
 * Abstract base fragment for signup that hooks Hilt into attach and context handling. Attaching
 * runs the superclass first, then creates a context wrapper once and injects this fragment, cast
 * to SignupFragment, through SignupComponent exactly once. The component comes from a
 * FragmentComponentManager created under double-checked locking. getContext and the layout
 * inflater expose the wrapper rather than the raw base context, and ViewModel creation goes
 * through Hilt's fragment factory.
 */
package com.cydario.onboarding.presentation.signup;

import android.content.ContextWrapper;
import com.cydario.video.presentation.videolist.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SignupHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Must stay volatile so the double-checked creation in generatedComponent publishes a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper contextWrapper;
    private boolean retainedContextFlag = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    SignupHiltFragment() {}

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
        // Returns null only before the first wrapper exists, or after detach when the retained
        // flag is false; otherwise the wrapper is built once and then reused.
        if (super.getContext() == null && !retainedContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on the first attach, or on a reattach whose wrapper still resolves to this
        // same activity. Because the wrapper is never rebuilt, a different activity would
        // otherwise keep the old context.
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
            // Relies on super.onAttach having run first, so that super.getContext() is the newly
            // attached context when the wrapper is built.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            retainedContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void injectIfNecessary() {
        if (!injected) {
            // The flag is set before the cast and inject call, so a subclass that is not a
            // SignupFragment throws ClassCastException once and is not injected later.
            injected = true;
            ((SignupComponent) generatedComponent()).inject((SignupFragment) this);
        }
    }
}
