package com.cydario.onboarding.presentation.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class SignupHiltFragment extends Fragment implements ph.c_2 {
    private volatile mh.f_2 componentManager;

    private mh.i_2 contextWrapper;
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
        if (super.getContext() == null && !retainedContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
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

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = mh.f_2.b(super.getContext(), this);
            retainedContextFlag = ih.a_2.a(super.getContext());
        }
    }

    private void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((SignupComponent) generatedComponent()).inject((SignupFragment) this);
        }
    }
}
