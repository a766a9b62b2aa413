/*
 * Base class that connects a GuestMeFragment to Hilt. On attach it builds a component-aware
 * ContextWrapper around the host context, creates the generated component lazily and injects the
 * fragment through GuestComponent at most once. getContext and onGetLayoutInflater return the
 * wrapped context to callers, and view models come through Hilt's fragment factory. Its fields are
 * only ever set, never reset, and are shared by the attach, context and inflater paths.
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

public abstract class GuestInjectableFragmentSecond
extends Fragment
implements GeneratedComponentManager<Object> {
    /**
     * Wrapped context that getContext returns; it stays null until ensureComponentManager first
     * runs.
     */
    private ContextWrapper componentManager;
    /**
     * Checked and set by both onAttach overloads, so inject runs once even if both are called for
     * one attach.
     */
    private boolean componentInjected;
    /**
     * Monitor for creating componentManagerCache; it is final, so every thread locks the same
     * object.
     */
    private final Object componentLock;
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private boolean hiltContextFlag;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    GuestInjectableFragmentSecond() {
        this.hiltContextFlag = false;
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            // Set once per instance. hiltContextFlag is read from super.getContext() at the same moment and
            // is never updated afterwards.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Passes on a first attach because componentManager is still null. Afterwards the activity
        // behind the stored wrapper must match the new one, or checkState throws.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The cast to GuestMeFragment means that any other subclass throws ClassCastException on
        // its first attach.
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((GuestComponent) this.generatedComponent()).inject((GuestMeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Runs the same setup and one-time injection as the Activity overload, without the
        // same-activity check.
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((GuestComponent) this.generatedComponent()).inject((GuestMeFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The returned inflater is cloned with a Hilt context wrapper, so inflated views see the
        // component context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the cache is set, and the
        // inner check keeps two racing threads from each building a FragmentComponentManager.
        if (this.componentManagerCache == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps Fragment's default factory with Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when super.getContext() is null and hiltContextFlag is false. Otherwise it
        // creates the component manager if needed and returns it.
        if (super.getContext() == null && !this.hiltContextFlag) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
}
