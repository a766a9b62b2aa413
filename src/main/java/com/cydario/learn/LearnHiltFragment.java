/*
 * Base fragment that ties a Hilt FragmentComponentManager to the fragment lifecycle, with
 * fragment_learn as its layout. Both onAttach overloads build the wrapped context once and inject
 * through LearnInjector once. The component is created lazily under a lock. getContext, the layout
 * inflater and the default ViewModel factory all go through Hilt's wrappers.
 */
package com.cydario.learn;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class LearnHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper viewContext;
    /**
     * Holds whether FragmentGetContextFix is disabled; getContext reads it when the base context
     * is null.
     */
    private boolean contextInjected = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    LearnHiltFragment() {
        super(R.layout.fragment_learn);
    }

    /**
     * Runs only while viewContext is null, so the wrapper and the flag are computed once per
     * instance.
     */
    private void initContext() {
        if (viewContext == null) {
            viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper local = viewContext;
        // Rejects a second attach to a different activity, because the cached wrapper would still
        // refer to the first one.
        Preconditions.checkState(local == null || FragmentComponentManager.findActivity(local) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The injected flag stops repeated attaches from injecting twice. This must be a
        // LearnFragment, or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((LearnInjector) generatedComponent()).injectLearnFragment((LearnFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((LearnInjector) generatedComponent()).injectLearnFragment((LearnFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager exists, and the second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the fix is disabled, in which case
        // initContext runs and viewContext is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContext();
            return viewContext;
        }
    }
}
