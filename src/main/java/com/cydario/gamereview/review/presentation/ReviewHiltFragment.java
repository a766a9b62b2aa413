package com.cydario.gamereview.review.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Subclasses must be GameReviewFragment, because injection casts this to that type.
 */
abstract class ReviewHiltFragment extends Fragment implements ph.c_2 {
    private mh.i_2 componentManager;
    private volatile mh.f_2 componentHolder;
    private boolean injectedFromContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Creates the component context wrapper once, on first use.
    private void ensureInjected() {
        // componentManager and injectedFromContext are set together, once, from the base context.
        if (this.componentManager == null) {
            this.componentManager = mh.f_2.b(super.getContext(), this);
            this.injectedFromContext = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 componentManager = this.componentManager;
        // The condition holds on first attach, or when a later attach brings the same Activity the
        // wrapper was made from.
        com.cydario.video.presentation.videolist.m_2.a(componentManager == null || mh.f_2.d(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // call.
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
        return layoutInflaterOnGetLayoutInflater.cloneInContext(mh.f_2.c(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentHolder is volatile, so the unlocked read sees a fully
        // built holder.
        if (this.componentHolder == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new mh.f_2(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach, returns null unless injectedFromContext was set; otherwise the wrapper is
        // created lazily.
        if (super.getContext() == null && !this.injectedFromContext) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
