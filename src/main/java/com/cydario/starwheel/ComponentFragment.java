/*
 * A fragment base that creates a FragmentComponentManager on demand. It also wraps the fragment's
 * context and layout inflater so lookups go through that manager. Either onAttach overload builds
 * the context wrapper once from the host context and then runs a one-time injection step.
 * getContext and onGetLayoutInflater hand out wrapped contexts from then on. componentManager()
 * uses double-checked locking on a volatile field, so one manager is made even across threads. The
 * injection step casts this to StarWheelFragment, so that is the only subclass it accepts.
 */
package com.cydario.starwheel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class ComponentFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * The wrapped host context; it stays null until the first attach or the first getContext call
     * made while a host context exists.
     */
    private ContextWrapper componentManager;
    /**
     * Set only together with componentManager, from the fix flag; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    private boolean hasContext = false;
    /**
     * volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager component;
    private final Object lock = new Object();
    /**
     * Guards the injection step so it runs once even when both onAttach overloads are called.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    ComponentFragment() {
    }

    private void injectIfNecessary() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Passes checkState only when no wrapper exists yet or the existing wrapper's activity is
        // the one now attaching.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        if (!injected) {
            injected = true;
            // The generated component has no members to inject; only its type is checked.
            GeneratedComponent injector = (GeneratedComponent) generatedComponent();
            // Any subclass other than StarWheelFragment fails here with ClassCastException.
            StarWheelFragment fragment = (StarWheelFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        if (!injected) {
            injected = true;
            // The generated component has no members to inject; only its type is checked.
            GeneratedComponent injector = (GeneratedComponent) generatedComponent();
            StarWheelFragment fragment = (StarWheelFragment) this;
            injector.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through the cloned inflater gives views the wrapped context rather than the
        // raw host one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager through componentManager().
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is passed in so DefaultViewModelFactories can
        // build on it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        // Reaching here with a null host context needs hasContext true, which means the wrapper
        // was already built, so no wrapper is created from a null context.
        injectIfNecessary();
        return componentManager;
    }
}
