package com.cydario.learn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

import mh.i_2;

/**
 * Injection base for LearnFragment. Any other subclass fails the cast inside onAttach.
 */
public abstract class LearnHiltFragment extends Fragment implements ph.c_2 {
    private i_2 viewContext;
    private boolean contextInjected = false;
    private volatile mh.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    LearnHiltFragment() {
        super(R.layout.fragment_learn);
    }

    private void initContext() {
        if (viewContext == null) {
            // The wrapper is created once and reused. Later calls keep the first context, even
            // after detach.
            viewContext = mh.f_2.b(super.getContext(), this);
            contextInjected = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 local = viewContext;
        // A repeated attach must bring the same Activity that the stored context wraps, or
        // checkState fails.
        Preconditions.checkState(local == null || mh.f_2.d(local) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The flag makes inject run only once, even if both onAttach overloads are called.
        if (!injected) {
            injected = true;
            ((LearnInjector) generatedComponent()).inject((LearnFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((LearnInjector) generatedComponent()).inject((LearnFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(mh.f_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // manager, and the lock makes only one get built.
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
        // Before attach this returns null, unless the context was already flagged as injected.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContext();
            return viewContext;
        }
    }
}
