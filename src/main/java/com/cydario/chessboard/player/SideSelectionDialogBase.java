/*
 * An abstract DialogFragment base that builds the dialog from R.layout.dialog_side_selection and
 * connects it to Hilt. A FragmentComponentManager is created lazily, and a context wrapper built
 * from it becomes both the fragment's context and the inflater's context. The first onAttach
 * injects the fragment through FragmentInjector, so the concrete instance must be a
 * SideSelectionDialogFragment, because that call casts this. View models come from Hilt's fragment
 * factory, which wraps the default factory.
 */
package com.cydario.chessboard.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;
import androidx.fragment.app.DialogFragment;

import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class SideSelectionDialogBase extends DialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeInjector and returned by getContext from then on. It stays null
     * until the first attach or context lookup that reaches initializeInjector.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from FragmentGetContextFix when the wrapper is first built. When true, getContext keeps
     * returning the wrapper even after the superclass context has become null.
     */
    private boolean usesContextFallback = false;
    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so that injection runs only once per instance, even if
     * both overloads run.
     */
    private boolean injected = false;

    SideSelectionDialogBase() {
        super(R.layout.dialog_side_selection);
    }

    /**
     * Builds the wrapper and reads the flag only on the first call. Later calls keep both, so the
     * wrapper stays tied to the first context it saw.
     */
    private void initializeInjector() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper currentContext = componentContext;
        // A repeated attach is allowed only to the same activity that the existing wrapper
        // resolves to. Any other activity fails the state check with the given message.
        Preconditions.checkState(
                currentContext == null ||
                        FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeInjector();
        if (!injected) {
            // The flag is set before the inject call, so a later attach, through either overload,
            // skips injection.
            injected = true;
            ((FragmentInjector) generatedComponent()).injectSideSelectionDialogFragment((SideSelectionDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeInjector();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectSideSelectionDialogFragment((SideSelectionDialogFragment) this);
        }
    }

    // Hands out an inflater whose context carries the injection component.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // cloneInContext keeps the superclass inflater but swaps in the context returned by
        // FragmentComponentManager.createContextWrapper.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field is read without the lock and checked again
        // under componentLock only when it is null, so concurrent first callers end up sharing one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory and wraps it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When the superclass has no context, null is returned unless the fallback flag was set
        // when the wrapper was first built; in that case the stored wrapper is returned.
        if (super.getContext() == null && !usesContextFallback) {
            return null;
        }
        initializeInjector();
        return componentContext;
    }
}
