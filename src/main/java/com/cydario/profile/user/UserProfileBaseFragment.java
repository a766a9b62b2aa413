/*
 * Connects its UserProfileFragment subclass to Hilt. It builds the component manager lazily,
 * injects once on first attach, and hands out a context and a layout inflater wrapped around the
 * fragment. Both onAttach overloads and getContext call initComponentManager first, so the wrapper
 * exists before it is returned. The injected flag stops later attaches from injecting again. Any
 * subclass must be a UserProfileFragment, because the injection step casts this to that type.
 */
package com.cydario.profile.user;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

public abstract class UserProfileBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    // Generated instance component manager.
    private volatile FragmentComponentManager componentManager;

    // Context wrapper around super.getContext().
    private ContextWrapper viewComponentManager;

    // Whether the get-context fix is disabled for this fragment's context.
    private boolean contextFixDisabled = false;

    // Boolean value indicating whether the Hilt component has been injected.
    private boolean injected;

    // A coordinating lock for the Hilt component.
    private final Object componentLock = new Object();

    /**
     * Package-private, so only classes in this package can extend it.
     */
    UserProfileBaseFragment() {
        super();
        injected = false;
    }

    private void initComponentManager() {
        // Only the first call builds the wrapper and reads the fix flag; later calls keep both.
        if (viewComponentManager == null) {
            this.viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails if the fragment is attached again to a different activity, since the wrapper built
        // for the first one would otherwise still be returned.
        Preconditions.checkState(
                viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentManager();
        // Set before the component is fetched, so a repeated onAttach skips this block.
        if (!injected) {
            injected = true;
            // The generated injector declares no members; only the casts remain.
            UserProfileComponent injector = (UserProfileComponent) generatedComponent();
            UserProfileFragment fragment = (UserProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Same one-time guard as the Activity overload; only that overload also checks the
        // activity.
        if (!injected) {
            injected = true;
            // The generated injector declares no members; only the casts remain.
            UserProfileComponent injector = (UserProfileComponent) generatedComponent();
            UserProfileFragment fragment = (UserProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves super's inflater unchanged; only the clone carries the context
        // from FragmentComponentManager.c.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the check inside the lock keeps two threads from both creating one.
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
        // With no host context it returns null, unless the fix is disabled; in that case it goes
        // on to return the wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initComponentManager();
        return viewComponentManager;
    }

}
