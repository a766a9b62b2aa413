/*
 * Fragment base that wires Hilt injection in and inflates the bottom bar layout. On either
 * onAttach overload it builds a wrapped context once and then injects through the generated
 * component. That component comes from a manager created lazily under a lock. getContext returns
 * the wrapped context rather than the raw host.
 */
package com.cydario.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once, on first attach or getContext, then reused; later attaches compare its activity.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read when the wrapper is first built. When true, getContext still returns the wrapper after
     * the host context is gone.
     */
    private boolean disableContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    HiltFragmentBase() {
        // Passes the bottom bar layout to Fragment's layout constructor, so the default
        // onCreateView inflates it.
        super(com.cydario.R.layout.fragment_bottom_bar);
        this.componentManagerLock = new Object();
        this.injected = false;
        this.disableContextFix = false;
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting, so injection runs at most once per instance. The casts
     * require the component to implement BaseFragmentInjector and this to be a
     * BottomNavigationHostFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BaseFragmentInjector) generatedComponent()).inject((BottomNavigationHostFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach or on a re-attach to the same activity; a different activity
        // after the wrapper exists fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context derived through
        // FragmentComponentManager.createContextWrapper, not the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's getFragmentFactory, whose result serves this
        // fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // When the host context is gone and the fix is not disabled, null is returned as for a
        // plain Fragment; otherwise the wrapper is returned.
        if (super.getContext() == null && !this.disableContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
