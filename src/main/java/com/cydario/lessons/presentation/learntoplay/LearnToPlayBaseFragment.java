/*
 * Hilt base class for LearnToPlayFragment. It wraps the fragment's context in a
 * FragmentComponentManager context wrapper, builds the component manager lazily under a lock, and
 * injects the fragment once on its first attach. Both onAttach overloads share the injected flag,
 * so whichever runs first performs the injection and the other skips it. getContext,
 * onGetLayoutInflater and the default ViewModel factory each route through Hilt, so the views and
 * view models the fragment creates can resolve its component.
 */
package com.cydario.lessons.presentation.learntoplay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class LearnToPlayBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Context wrapper returned by getContext; it stays null until ensureComponentManager runs.
     */
    private android.content.ContextWrapper componentManager;
    /**
     * volatile so that the unsynchronized null check in generatedComponent sees a fully built
     * manager that another thread set.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    private boolean hasInjectableContext = false;
    /**
     * Lock used for the second, synchronized check in generatedComponent.
     */
    private final Object componentLock = new Object();
    private boolean injected = false;

    LearnToPlayBaseFragment() {
        super();
    }

    /**
     * Creates the wrapper and reads the flag only once; later calls keep the first values.
     */
    private void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether getContext may hand out the wrapper after super.getContext() has
            // become null.
            this.hasInjectableContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper manager = this.componentManager;
        // When a wrapper already exists, the activity it resolves to must be the activity
        // attaching now; the check is handed to Preconditions.checkState with an explanatory
        // message.
        Preconditions.checkState(manager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // The flag keeps inject from running again on a later attach. The cast to
        // LearnToPlayFragment means only that subclass can use this base.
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
        // Clones the inflater around a Hilt context wrapper so that inflated views resolve the
        // fragment's component.
        return defaultLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads from both creating one.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, keeping the original as the
        // fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null when the fragment has no context and the flag set in ensureComponentManager
        // is false; otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.hasInjectableContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
