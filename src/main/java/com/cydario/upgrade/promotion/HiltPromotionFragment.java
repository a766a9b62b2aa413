/*
 * Base fragment that sets up Hilt injection for PromotionCheckoutFragment. On attach it wraps the
 * base context once, then injects the fragment through the component from generatedComponent().
 * That component comes from a FragmentComponentManager created lazily under a lock. getContext,
 * the layout inflater and the default ViewModel factory are all replaced with Hilt-aware versions.
 * Injection therefore needs an attach first, and getContext returns null before attach unless the
 * getContext fix is disabled.
 */
package com.cydario.upgrade.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltPromotionFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the base context and returned by every later getContext call.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix is disabled for the context; getContext then returns the
     * wrapper even after the base context becomes null.
     */
    private boolean usesHiltContext = false;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, and this flag makes injection happen at most
     * once.
     */
    private boolean componentInjected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltPromotionFragment() {
    }

    private void initializeContext() {
        // Wrapper and flag are set together, only on the first call, so later calls keep the first
        // context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A second attach must reach the same activity as the wrapped context; a different one
        // means the fragment was retained and fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        initializeContext();
        // The cast requires the runtime instance to be a PromotionCheckoutFragment, otherwise
        // ClassCastException.
        if (!componentInjected) {
            componentInjected = true;
            ((PromotionFragmentInjector) generatedComponent())
                    .inject((PromotionCheckoutFragment) this);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContext();
        if (!componentInjected) {
            componentInjected = true;
            ((PromotionFragmentInjector) generatedComponent())
                    .inject((PromotionCheckoutFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so views inflated by this fragment get a context wrapped for the fragment instead
        // of the plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default, so ViewModels created without an explicit factory go
        // through Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Not attached yet: no context unless the getContext fix is disabled
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        } else {
            // May build the wrapper here, before onAttach, when the flag allows it.
            initializeContext();
            return contextWrapper;
        }
    }
}
