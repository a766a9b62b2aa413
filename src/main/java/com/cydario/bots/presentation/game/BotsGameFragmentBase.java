/*
 * Hilt base for BotGameFragment, whose content comes from the fragment_bot_game layout. It injects
 * the fragment once on first attach, lazily builds its FragmentComponentManager, and supplies
 * Hilt-wrapped contexts and a Hilt view model factory. The wrapper is created before injection,
 * and getContext and onGetLayoutInflater hand out wrapped contexts rather than the host's own.
 */
package com.cydario.bots.presentation.game;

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

public abstract class BotsGameFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set only while still null, so the first wrapped context is kept for the life of this
     * instance.
     */
    private ContextWrapper componentManager;
    /**
     * Marked volatile so that the unlocked null check in generatedComponent sees a completely
     * built manager.
     */
    private volatile FragmentComponentManager componentManagerImpl;
    /**
     * When isFragmentGetContextFixDisabled returned true, getContext keeps returning the stored
     * wrapper even after super.getContext() becomes null.
     */
    private boolean contextReady = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private. Because inject casts this to BotGameFragment, a subclass of another type
     * fails with ClassCastException on attach.
     */
    BotsGameFragmentBase() {
        super(com.cydario.R.layout.fragment_bot_game);
    }

    private void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        ContextWrapper current = this.componentManager;
        // Reattaching passes only with the same Activity that FragmentComponentManager.findActivity(current) returns. The first
        // attach always passes.
        boolean checked = current == null || FragmentComponentManager.findActivity(current) == context;
        Preconditions.checkState(checked,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            // The flag is raised before inject, so the other onAttach overload or a reattach skips
            // injection.
            injected = true;
            ((BotsGameInjector) generatedComponent()).inject((BotGameFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((BotsGameInjector) generatedComponent()).inject((BotGameFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        Context wrapped = FragmentComponentManager.createContextWrapper(result, this);
        // Each call wraps anew, so views inflated from the clone get Hilt's context.
        return result.cloneInContext(wrapped);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManagerImpl == null) {
            synchronized (componentLock) {
                if (componentManagerImpl == null) {
                    componentManagerImpl = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerImpl.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        BotsGameFragmentBase receiver = this;
        ViewModelProvider.Factory runtime = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(receiver, runtime);
    }

    @Override
    public final Context getContext() {
        // Before attach both conditions hold, so null comes back and no wrapper is created.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }
}
