/*
 * Base fragment for AvatarShopFragment that wires in Hilt. It lazily creates one
 * FragmentComponentManager, wraps the host context in a component-aware ContextWrapper, and runs
 * the injection step once on the first attach. Both onAttach overloads create the wrapper before
 * injecting, so getContext and the layout inflater use the wrapped context from then on. View
 * models are created through Hilt's fragment factory, with the fragment's own default factory
 * passed in.
 */
package com.cydario.avatar.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AvatarShopFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set from FragmentGetContextFix when the wrapper is created; getContext reads it to decide
     * whether to return the wrapper when the base context is null.
     */
    private boolean contextInjected = false;
    /**
     * volatile so that the unsynchronized first check in componentManager sees a fully constructed
     * manager from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Private lock used only to guard the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Makes the injection step run at most once per instance, even though both onAttach overloads
     * attempt it.
     */
    private boolean injectionDone = false;

    /**
     * Package-private, so only classes in this package, such as AvatarShopFragment, can subclass
     * it.
     */
    Hilt_AvatarShopFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
        // the one now attaching; reattaching to a new activity instance fails the check.
        if (contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The cast requires the generated component to implement AvatarMarker; otherwise
            // onAttach throws ClassCastException.
            AvatarMarker injector = (AvatarMarker) generatedComponent();
            AvatarShopFragment fragment = (AvatarShopFragment) this;
            // Nothing is injected; the component is only checked for null.
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // Same sequence as the Activity overload, but without the same-activity check.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            AvatarMarker injector = (AvatarMarker) generatedComponent();
            AvatarShopFragment fragment = (AvatarShopFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component context, so views are not inflated with the
        // base inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids locking once the manager exists, and the
        // inner check stops two threads that both passed the first check from building separate
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With a null base context, for example after detach, the existing wrapper is returned
        // only if contextInjected is true; otherwise the result is null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is passed as the delegate to Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once, so later calls keep the first wrapper even if the base context
            // changes; that is why onAttach(Activity) checks the activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
