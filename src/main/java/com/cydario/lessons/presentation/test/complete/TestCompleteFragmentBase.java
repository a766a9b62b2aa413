package com.cydario.lessons.presentation.test.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Base class for the test-complete fragment. It keeps one context wrapper and one component per
 * instance, and injects once.
 */
public abstract class TestCompleteFragmentBase extends androidx.fragment.app.f_2 implements ph.c_2 {
    private mh.i_2 hiltContext;
    private boolean disableGetContext;
    private volatile mh.f_2 componentManager;
    private final Object componentLock;
    private boolean injected;

    TestCompleteFragmentBase() {
        disableGetContext = false;
        componentLock = new Object();
        injected = false;
    }

    /**
     * Runs only while hiltContext is null. Once set, the wrapper and disableGetContext are kept
     * for the life of the instance, even across detach.
     */
    private void initializeContext() {
        if (hiltContext == null) {
            hiltContext = mh.f_2.b(super.getContext(), this);
            disableGetContext = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 contextWrapper = hiltContext;
        // Re-attaching to the same activity is allowed. A different activity throws, because the
        // stored wrapper was built for the first one.
        Preconditions.checkState(contextWrapper == null || mh.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (injected) {
            return;
        }
        // The flag is set before the component is fetched, so even a failing cast does not cause a
        // second attempt. The cast throws ClassCastException if the component is not a
        // TestCompleteComponent.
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
        // Cloning the inflater makes views inflated here get the context from mh.f_2.c instead of
        // the plain one.
        return inflater.cloneInContext(mh.f_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentManager is volatile so a thread that skips the lock
        // sees a fully built instance, and only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new mh.f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless disableGetContext is set. In that case the stored
        // wrapper is returned, which may be null.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return hiltContext;
    }
}
