package com.cydario.quests.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * onAttach casts this to QuestsFragment, so any other subclass fails with ClassCastException
 * there.
 */
public abstract class BaseQuestsFragment extends Fragment implements ph.c_2 {
    private volatile mh.f_2 generatedComponentManager;
    private mh.i_2 componentManager = null;
    private boolean isHiltContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseQuestsFragment() {
    }

    private void initComponentManager() {
        // Set up once. Later calls keep the first instance and the first isHiltContext result.
        if (this.componentManager == null) {
            this.componentManager = mh.f_2.b(super.getContext(), this);
            this.isHiltContext = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mh.i_2 contextWrapper = this.componentManager;
        // Reattaching to a different Activity than the first one fails this check, so retained
        // instances are rejected.
        Preconditions.checkState(contextWrapper == null || mh.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both onAttach overloads can run for one attach. The injected flag makes the injection
        // body run only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        QuestsMarker questsMarker = (QuestsMarker) generatedComponent();
        QuestsFragment questsFragment = (QuestsFragment) this;
        questsMarker.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        QuestsMarker questsMarker = (QuestsMarker) generatedComponent();
        QuestsFragment questsFragment = (QuestsFragment) this;
        questsMarker.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflate through a clone that uses the context from mh.f_2.c rather than the
        // inflater's own context.
        return onGetLayoutInflater.cloneInContext(mh.f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates a single manager even when callers
        // race.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new mh.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless isHiltContext was set. Otherwise it returns
        // componentManager, not the context from super.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }
}
