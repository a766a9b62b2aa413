package com.cydario.lessons.presentation.learntoplay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Supplies a component-backed context and injects once. Only LearnToPlayFragment may extend it,
 * because attach casts this to that type.
 */
public abstract class LearnToPlayBaseFragment extends Fragment implements ph.c_2 {
    private mh.i_2 componentManager;
    private volatile mh.f_2 componentHolder;
    private boolean hasInjectableContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    LearnToPlayBaseFragment() {
        super();
    }

    /**
     * Created lazily on first attach or context request. hasInjectableContext is computed once,
     * alongside it.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = mh.f_2.b(super.getContext(), this);
            this.hasInjectableContext = ih.a_2.a(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 manager = this.componentManager;
        // A fragment re-attached to a different activity fails this check.
        Preconditions.checkState(manager == null || mh.f_2.d(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
        // call.
        if (!this.injected) {
            this.injected = true;
            ((LearnToPlayInjector) generatedComponent()).inject((LearnToPlayFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((LearnToPlayInjector) generatedComponent()).inject((LearnToPlayFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(bundle);
        return defaultLayoutInflater.cloneInContext(mh.f_2.c(defaultLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a holder built under
        // the lock.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new mh.f_2(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Without a base context or an injectable context, returns null instead of creating the
        // manager.
        if (super.getContext() == null && !this.hasInjectableContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
