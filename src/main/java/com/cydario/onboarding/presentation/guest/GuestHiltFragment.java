package com.cydario.onboarding.presentation.guest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the guest fragment. It builds its component once, wraps the attach context and injects
 * itself on the first attach.
 */
public abstract class GuestHiltFragment extends Fragment implements ph.c_2 {
    private volatile mh.f_2 componentManager;

    private mh.i_2 contextWrapper;
    private boolean retainedContextFlag = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    GuestHiltFragment() {}

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (componentManager == null) {
            // componentLock is private and final, so no outside code can hold this monitor and
            // delay component creation.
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
        // Returns null only when the superclass has no context and retainedContextFlag is unset.
        // Once the flag is set, the stored wrapper is returned even without a current context.
        if (super.getContext() == null && !retainedContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, or when mh.f_2.d(contextWrapper) is this same activity. A
        // later attach with a different activity fails with this message.
        com.cydario.video.presentation.videolist.m_2.a(
            contextWrapper == null || mh.f_2.d(contextWrapper) == activity,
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
        return layoutInflater.cloneInContext(mh.f_2.c(layoutInflater, this));
    }

    /**
     * Runs its body only while contextWrapper is null. Later attaches reuse the first wrapper and
     * flag.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = mh.f_2.b(super.getContext(), this);
            retainedContextFlag = ih.a_2.a(super.getContext());
        }
    }

    /**
     * injected is set before the call, so the two onAttach overloads together inject at most once.
     * If injection throws, it is not retried.
     */
    private void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((GuestDialogInjector) generatedComponent()).injectDialog((GuestPuzzlesFragment) this);
        }
    }
}
