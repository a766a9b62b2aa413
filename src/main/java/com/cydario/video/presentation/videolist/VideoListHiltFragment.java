/*
 * Base fragment that connects a video list fragment to Hilt. It wraps the host context in a
 * FragmentComponentManager context wrapper and builds the generated component lazily. It also
 * sends getContext, the layout inflater and the default ViewModel factory through Hilt. Both
 * onAttach overloads create the wrapper once and run the one-time injection step, which
 * injectionDone guards. The Activity overload also checks that a reattach uses the same activity.
 */
package com.cydario.video.presentation.videolist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class VideoListHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once, on the first attach or the first getContext call while a host exists, and
     * handed out by getContext instead of the raw host context.
     */
    private ContextWrapper componentManager;
    /**
     * volatile, so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager generatedComponentHolder;
    /**
     * True when the FragmentGetContextFix flag is disabled for the host context; getContext then
     * keeps returning the wrapper even when the host context is null.
     */
    private boolean contextAvailable = false;
    private final Object componentLock = new Object();
    /**
     * Makes repeated attaches run the injection step only once.
     */
    private boolean injectionDone = false;

    VideoListHiltFragment() {
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // The first attach passes because the wrapper is still null; a later attach to a different
        // activity throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            // Nothing is injected; the casts check the component and fragment types.
            VideoListComponent component = (VideoListComponent) generatedComponent();
            VideoListFragment fragment = (VideoListFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            // Nothing is injected; the casts check the component and fragment types.
            VideoListComponent component = (VideoListComponent) generatedComponent();
            VideoListFragment fragment = (VideoListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper around its context, so views inflated for this
        // fragment get that wrapped context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the locked re-check stops two threads from each building one.
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels for this fragment go through Hilt's fragment
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the fix is disabled; in that case the
        // wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
