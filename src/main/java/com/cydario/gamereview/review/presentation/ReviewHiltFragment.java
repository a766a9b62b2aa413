/*
 * Abstract fragment base that wires Hilt injection by hand. It creates a component-backed context
 * wrapper lazily, builds the FragmentComponentManager once under double-checked locking, injects
 * the fragment at most once on attach, and gives inflaters, getContext and ViewModel creation the
 * Hilt context and factory. The injection step casts this to GameReviewFragment, so only that
 * subclass may extend it.
 */
package com.cydario.gamereview.review.presentation;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import com.cydario.video.presentation.videolist.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

abstract class ReviewHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Despite its name, this is the wrapped Context returned by getContext, created by
     * ensureInjected.
     */
    private ContextWrapper componentManager;
    /**
     * Volatile so that a holder published inside the synchronized block is seen by threads taking
     * the unlocked fast path.
     */
    private volatile FragmentComponentManager componentHolder;
    /**
     * Recorded when the wrapper is created; if true, getContext keeps returning the wrapper after
     * detach.
     */
    private boolean injectedFromContext = false;
    private final Object componentLock = new Object();
    /**
     * Guards against a second injection, because both onAttach overloads may run for one attach.
     */
    private boolean injected = false;

    // Creates the component context wrapper once, on first use.
    private void ensureInjected() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedFromContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A wrapper kept from an earlier attach must belong to the same activity; otherwise this
        // throws with the given message.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ((ReviewComponentInjector) generatedComponent()).inject((GameReviewFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            ((ReviewComponentInjector) generatedComponent()).inject((GameReviewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapped context makes views inflated by this fragment see
        // the component context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
        if (this.componentHolder == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the flag says to keep the wrapper; in that case the
        // wrapper made earlier is returned.
        if (super.getContext() == null && !this.injectedFromContext) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
