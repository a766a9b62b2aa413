package com.cydario.mygames.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Attach casts this instance to MyGamesFragment for injection, so any other subclass fails there.
 * The package-private constructor keeps subclasses inside this package.
 */
public abstract class BaseHiltFragment extends Fragment implements ph.c_2 {

    private mh.i_2 componentManager;
    private boolean isGeneratedContext = false;
    private final Object lock = new Object();
    private volatile mh.f_2 generatedManager;
    private boolean injected = false;

    BaseHiltFragment() {
    }

    /**
     * The manager is built only once. A later attach reuses the first manager, so
     * onAttach(Activity) rejects a different activity.
     */
    private void initComponent() {
        if (componentManager == null) {
            componentManager = mh.f_2.b(super.getContext(), this);
            isGeneratedContext = ih.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 componentManager = this.componentManager;
        Preconditions.checkState(componentManager == null || mh.f_2.d(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponent();
        // Both overloads run during one attach. The flag makes injection happen only once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((MyGamesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponent();
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((MyGamesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater O(Bundle bundle) {
        LayoutInflater inflater = super.O(bundle);
        return inflater.cloneInContext(mh.f_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: concurrent first calls create a single manager. The volatile
        // field makes that manager visible to threads that skip the lock.
        if (this.generatedManager == null) {
            synchronized (this.lock) {
                if (this.generatedManager == null) {
                    this.generatedManager = new mh.f_2(this);
                }
            }
        }
        return this.generatedManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null unless isGeneratedContext is set. After that it returns
        // the component manager rather than the host context.
        if (super.getContext() == null && !this.isGeneratedContext) {
            return null;
        }
        initComponent();
        return this.componentManager;
    }
}
