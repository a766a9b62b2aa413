/*
 * Sets up Hilt injection for the lessons test fragment. It wraps the host context in a
 * component-aware wrapper and injects the fragment once, on its first attach. It also supplies
 * Hilt's view-model factory and an inflater bound to the wrapper. Injection casts this to
 * LessonTestFragment, so that must be the concrete subclass.
 */
package com.cydario.lessons.presentation.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LessonsTestFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentManager;
    private volatile FragmentComponentManager generatedComponentManager;
    /**
     * Comes from FragmentGetContextFix. When true, getContext keeps returning the existing wrapper
     * even after the fragment's own context is gone.
     */
    private boolean hasContext = false;
    private final Object componentLock = new Object();
    /**
     * Makes sure that calling either onAttach overload, repeatedly or both together, injects only
     * once.
     */
    private boolean injected = false;

    LessonsTestFragmentBase() {
        super(R.layout.fragment_lessons_test);
    }

    private void ensureComponent() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Fails when a later attach brings a different activity than the one the existing wrapper
        // was built on. The fragment must not be reused across activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LessonsTestInjector) generatedComponent()).inject((LessonTestFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((LessonsTestInjector) generatedComponent()).inject((LessonTestFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component-aware wrapper, so views inflated here resolve the
        // Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Uses double-checked locking. The volatile field lets the unlocked read skip the lock
        // once the manager is set, and the second check under the lock stops two threads from both
        // creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while the fragment is detached and the flag is false; otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureComponent();
        return this.componentManager;
    }
}
