/*
 * Base fragment that gives itself a wrapped context and its own Hilt component manager, and
 * injects itself through OnboardingComponent on the first attach. Either onAttach overload builds
 * the wrapper through initializeComponentContext and then injects once, guarded by the injected
 * flag. generatedComponent creates the FragmentComponentManager lazily, using double-checked
 * locking on componentManagerLock. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups from this fragment and the views it inflates resolve against its component.
 */
package com.cydario.onboarding.presentation;

import android.content.ContextWrapper;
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

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class OnboardingBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * volatile so that the unsynchronized null check in generatedComponent sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix when the wrapper is first built; getContext uses it to decide
     * whether to return null when there is no host context.
     */
    private boolean contextFixDisabled = false;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures inject runs at most once, even when onAttach is called more than once or through
     * both overloads.
     */
    private boolean injected = false;

    OnboardingBaseFragment() {}

    // Wraps the host context once so the fragment's component can be resolved from it
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects attaching to a different activity: an existing wrapper must resolve to this same
        // activity, or checkState fails with the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag is set before injecting. inject casts this to OnboardingFragment, so any other
        // subclass fails with ClassCastException.
        if (!injected) {
            injected = true;
            ((OnboardingComponent) generatedComponent()).inject((OnboardingFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((OnboardingComponent) generatedComponent()).inject((OnboardingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a component-aware wrapper, so views inflated by this fragment
        // see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates on every call; the manager itself is created only once per fragment instance.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no host context, unless contextFixDisabled is true.
        // Otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }
}
