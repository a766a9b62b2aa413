package com.cydario.onboarding.presentation.signup.email;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import mh.FragmentComponentManager;

/**
 * Base for SelectEmailFragment only: both onAttach overloads cast this to SelectEmailFragment, so
 * any other subclass throws ClassCastException on its first attach.
 */
public abstract class HiltSignupFragment extends Fragment implements ph.c_2 {
    private mh.i_2 componentManager;
    private boolean disableGetContextFix = false;
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object lock = new Object();
    /**
     * Set before the component is fetched, so when both onAttach overloads run for one attach,
     * only the first does the work.
     */
    private boolean injected = false;

    HiltSignupFragment() {
    }

    private void injectIfNeeded() {
        // Only the first call builds componentManager. disableGetContextFix is read from the same
        // context then and never refreshed.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.b(super.getContext(), this);
            disableGetContextFix = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 hiltComponentManagerHolder = this.componentManager;
        // Passes on first attach, while componentManager is null; later the activity must match
        // what FragmentComponentManager.d reports for the held manager.
        com.cydario.video.presentation.videolist.m_2.a(hiltComponentManagerHolder == null || FragmentComponentManager.d(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            SignupComponent component = (SignupComponent) generatedComponent();
            // Checks the injected type; the injector has no members to set.
            SelectEmailFragment fragment = (SelectEmailFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            SignupComponent component = (SignupComponent) generatedComponent();
            // Checks the injected type; the injector has no members to set.
            SelectEmailFragment fragment = (SelectEmailFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries the context from FragmentComponentManager.c, so views inflated here
        // see it.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // give racing threads one shared manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Once the base context is null this returns null, unless disableGetContextFix was set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNeeded();
        return this.componentManager;
    }
}
