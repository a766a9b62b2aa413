package com.cydario.onboarding.presentation.guest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.cydario.video.presentation.videolist.Preconditions;

import mh.FragmentComponentManager;

public abstract class GuestInjectableFragmentSecond
extends Fragment
implements ph.c_2 {
    private mh.i_2 componentManager;
    private boolean componentInjected;
    /**
     * Guards the creation of componentManagerCache in generatedComponent.
     */
    private final Object componentLock;
    private volatile FragmentComponentManager componentManagerCache;
    private boolean hiltContextFlag;

    GuestInjectableFragmentSecond() {
        this.hiltContextFlag = false;
        this.componentLock = new Object();
        this.componentInjected = false;
    }

    private void ensureComponentManager() {
        if (this.componentManager == null) {
            // Set once per instance. hiltContextFlag is read from super.o() at the same moment and
            // is never updated afterwards.
            this.componentManager = FragmentComponentManager.b(super.o(), this);
            this.hiltContextFlag = ih.a_2.a(super.o());
        }
    }

    @Override
    public final void H(Activity activity) {
        super.H(activity);
        mh.i_2 componentManager = this.componentManager;
        // Fails when a component manager already exists and FragmentComponentManager.d gives a
        // different activity from the one passed now.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.d(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((GuestComponent) this.generatedComponent()).inject((GuestMeFragment) this);
        }
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        this.ensureComponentManager();
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((GuestComponent) this.generatedComponent()).inject((GuestMeFragment) this);
        }
    }

    @Override
    public final LayoutInflater O(Bundle bundle) {
        LayoutInflater inflater = super.O(bundle);
        return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock make concurrent first calls
        // create a single FragmentComponentManager.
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
    public final androidx.lifecycle.v0_2.c_2 getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // Returns null only when super.o() is null and hiltContextFlag is false. Otherwise it
        // creates the component manager if needed and returns it.
        if (super.o() == null && !this.hiltContextFlag) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
}
