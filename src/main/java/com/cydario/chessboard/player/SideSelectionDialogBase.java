package com.cydario.chessboard.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.StateChecks;

/**
 * Base for SideSelectionDialogFragment. Injection needs this to be that subclass, or the casts in
 * onAttach fail.
 */
public abstract class SideSelectionDialogBase extends androidx.fragment.app.f_2 implements ph.c_2 {
    private mh.i_2 componentContext;
    /**
     * Volatile plus the lock below make sure only one manager is built, and other threads see it
     * fully set up.
     */
    private volatile mh.f_2 componentManager;
    private boolean usesContextFallback = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    SideSelectionDialogBase() {
        // The layout resource is handed to the superclass constructor rather than inflated here.
        super(R.layout.dialog_side_selection);
    }

    /**
     * Runs its body once, while componentContext is null. The fallback flag is captured at the
     * same moment and never changes later.
     */
    private void initializeInjector() {
        if (componentContext == null) {
            componentContext = mh.f_2.b(super.getContext(), this);
            usesContextFallback = ih.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        mh.i_2 currentContext = componentContext;
        // The check comes before initializeInjector, because once componentContext is set it is
        // kept. A second attach to another activity would otherwise keep a stale context.
        StateChecks.checkState(
                currentContext == null ||
                        mh.f_2.d(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeInjector();
        // The flag makes injection happen once, even if both onAttach overloads run for the same
        // attach.
        if (!injected) {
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
    public final LayoutInflater O(Bundle savedInstanceState) {
        // cloneInContext keeps the superclass inflater but swaps in the context returned by
        // mh.f_2.c.
        LayoutInflater layoutInflater = super.O(savedInstanceState);
        return layoutInflater.cloneInContext(mh.f_2.c(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Built lazily, so the first call may come from onAttach through the inject step.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new mh.f_2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory instead of replacing it.
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the fallback flag was recorded as set. After
        // that it returns the component context, not super's.
        if (super.getContext() == null && !usesContextFallback) {
            return null;
        }
        initializeInjector();
        return componentContext;
    }
}
