/*
 * Base class for the bot selection fragment that inflates the selection layout and wraps its
 * context so dependencies come from a fragment component. It injects the concrete fragment once,
 * on attach. initComponent builds the context wrapper lazily, and getContext and both onAttach
 * overloads share it. generatedComponent creates the component manager lazily under a lock. The
 * subclass must be a BotSelectionFragment, because injection casts this to that type.
 */
package com.cydario.bots.presentation.selection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBotsSelectionFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context; it stays null until the first attach or the first
     * getContext call that gets past the null check.
     */
    private ContextWrapper componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps injection to a single run, since both onAttach overloads can be called.
     */
    private boolean injected = false;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager component;
    private boolean usesHiltContext = false;

    BaseBotsSelectionFragment() {
        super(R.layout.fragment_bots_selection);
    }

    // Wraps the host context once so Hilt can resolve this fragment's component.
    private void initComponent() {
        // Only the first call builds the wrapper, so later calls keep the wrapper tied to the
        // first host context.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the flag set in initComponent is true. Otherwise
        // it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        initComponent();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapped context so that views inflated for this fragment
        // resolve the same component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltComponentManagerHolder = this.componentManager;
        // Rejects reattachment when a wrapper already exists whose activity differs from the one
        // now passed in.
        Preconditions.checkState(hiltComponentManagerHolder == null || FragmentComponentManager.findActivity(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        // Injection needs the wrapper that initComponent just ensured exists; the flag stops a
        // second injection when the other overload also runs.
        if (!this.injected) {
            this.injected = true;
            ((BotsSelectionComponent) generatedComponent()).inject((BotSelectionFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        if (!this.injected) {
            this.injected = true;
            ((BotsSelectionComponent) generatedComponent()).inject((BotSelectionFragment) this);
        }
    }
}
