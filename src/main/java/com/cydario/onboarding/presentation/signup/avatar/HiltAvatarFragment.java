/*
 * Hilt base fragment for SelectAvatarFragment. On attach it wraps the host context, fetches the
 * generated component once and casts it to AvatarComponent. getContext and the layout inflater
 * hand out Hilt context wrappers rather than raw contexts, and Hilt wraps the default view-model
 * factory. The component manager is built lazily and shared by every caller. Only the
 * onAttach(Activity) overload checks that a repeat attach uses the same activity.
 */
package com.cydario.onboarding.presentation.signup.avatar;

import android.content.ContextWrapper;
import com.cydario.video.presentation.videolist.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


public abstract class HiltAvatarFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Hilt context wrapper around the first host context, returned by getContext; it stays null
     * until injectIfNeeded first runs.
     */
    private ContextWrapper componentManager;
    private boolean disableGetContextFix = false;
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    HiltAvatarFragment() {
    }

    /**
     * Builds the wrapper and reads Hilt's context-fix flag only on the first call. Later calls
     * keep that first wrapper, so it stays tied to the first host context.
     */
    private void injectIfNeeded() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltComponentManagerHolder = this.componentManager;
        // When a wrapper already exists, its activity must be the one passed in now; on the first
        // attach the wrapper is still null, so the check passes.
        Preconditions.checkState(hiltComponentManagerHolder == null || FragmentComponentManager.findActivity(hiltComponentManagerHolder) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Both onAttach overloads share this flag, so the component is fetched and cast at most
        // once per instance.
        if (!this.injected) {
            this.injected = true;
            AvatarComponent component = (AvatarComponent) generatedComponent();
            // Checks the injected type; the injector has no members to set.
            SelectAvatarFragment fragment = (SelectAvatarFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            AvatarComponent component = (AvatarComponent) generatedComponent();
            // Checks the injected type; the injector has no members to set.
            SelectAvatarFragment fragment = (SelectAvatarFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists. The second check inside the
        // lock stops two racing threads from each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.lock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix not disabled, returns null rather than a wrapper around
        // a detached fragment.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectIfNeeded();
        return this.componentManager;
    }
}
