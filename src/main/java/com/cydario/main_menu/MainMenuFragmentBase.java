/*
 * Base DialogFragment that connects the fragment to Hilt. It lazily builds a
 * FragmentComponentManager, wraps the host context so that the fragment and its inflated views see
 * the Hilt context, and runs a one-time injection step on attach. ensureContext creates the
 * context wrapper on the first attach or the first getContext call and reuses it after that. View
 * models come from Hilt's fragment factory, which wraps the default factory.
 */
package com.cydario.main_menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MainMenuFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked locking in generatedComponent never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;

    private ContextWrapper componentManager;
    private final Object lock = new Object();

    MainMenuFragmentBase() {
    }

    private void ensureContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded together with the wrapper, so hasActivityContext can only be true once
            // componentManager is set.
            this.hasActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // The wrapper is built only once, so before reusing it this checks that it belongs to the
        // same activity as the new attach.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        // One-time injection step; the component has nothing to inject here.
        if (!injected) {
            // The flag is set before the component is looked up, so later attaches skip this
            // block. The getClass call only forces a null check on the component.
            injected = true;
            MainMenuComponent mainMenuComponent = (MainMenuComponent) this.generatedComponent();
            MainMenuDialogFragment mainMenuDialogFragment = (MainMenuDialogFragment) this;
            mainMenuComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            MainMenuComponent mainMenuComponent = (MainMenuComponent) this.generatedComponent();
            MainMenuDialogFragment mainMenuDialogFragment = (MainMenuDialogFragment) this;
            mainMenuComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context lets views inflated by this fragment see the same Hilt
        // context that getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerInstance.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private boolean hasActivityContext = false;

    @Override
    public final Context getContext() {
        // Before attach or after detach this returns null unless hasActivityContext is set; in
        // that case the existing wrapper keeps being returned.
        if (super.getContext() == null && !hasActivityContext) {
            return null;
        }
        ensureContext();
        return componentManager;
    }

    private boolean injected = false;

}
