/*
 * Base fragment that connects PassAndPlayFragment to Hilt. It wraps the fragment's context through
 * FragmentComponentManager and injects the fragment through PassAndPlayComponent on first attach.
 * It also routes layout inflation and the default ViewModel factory through Hilt. Subclasses must
 * be PassAndPlayFragment, because both onAttach overloads cast this to that type.
 */
package com.cydario.passandplay;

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
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper viewComponentManager;
    private volatile FragmentComponentManager componentManager = null;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is true, getContext keeps
     * returning the wrapper even after the framework context becomes null.
     */
    private boolean hasHiltContext = false;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a later onAttach through either overload skips injection.
     */
    private boolean injected = false;

    HiltFragmentBase() {
    }

    private void ensureComponentManager() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    final public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager = this.viewComponentManager;
        // The check passes when no wrapper exists yet, or when the wrapper's activity is the one
        // now attaching. A fragment reattached to a different activity fails it.
        Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((PassAndPlayComponent) this.generatedComponent()).inject((PassAndPlayFragment) this);
        }
    }

    @Override
    final public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((PassAndPlayComponent) this.generatedComponent()).inject((PassAndPlayFragment) this);
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    @Override
    final public Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    final public Context getContext() {
        // Returns null only when the framework context is null and the flag is false. Otherwise it
        // creates the wrapper if needed and returns it.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureComponentManager();
        return this.viewComponentManager;
    }
}
