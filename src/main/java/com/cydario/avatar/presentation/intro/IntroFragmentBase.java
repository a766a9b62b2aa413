package com.cydario.avatar.presentation.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.v0_2;

import com.cydario.video.presentation.videolist.Preconditions;

/**
 * Base of AvatarFragment. It builds the context wrapper and runs injection once, whichever attach
 * callback fires.
 */
public abstract class IntroFragmentBase extends Fragment implements ph.c_2 {
    private mh.i_2 contextWrapper;
    private volatile mh.f_2 componentManager;
    private boolean hasContextInjection = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final void H(Activity activity) {
        super.H(activity);
        mh.i_2 wrapper = this.contextWrapper;
        // A repeated attach must bring the same activity the wrapper was built from. Otherwise
        // checkState fails with the retained-fragment message.
        Preconditions.checkState(wrapper == null || mh.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs before the injected check, so the wrapper is built on every attach path.
        initializeComponent();
        if (this.injected) {
            return;
        }
        // Set before inject so the other attach callback skips injection. The cast requires this
        // to be an AvatarFragment.
        this.injected = true;
        ((IntroFragmentInjector) generatedComponent()).inject((AvatarFragment) this);
    }

    @Override
    public final void I(Context context) {
        super.I(context);
        initializeComponent();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IntroFragmentInjector) generatedComponent()).inject((AvatarFragment) this);
    }

    // Wraps the host context once so that injection can resolve through it
    private void initializeComponent() {
        // Only the first call builds the wrapper, and hasContextInjection is fixed at that moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = mh.f_2.b(super.o(), this);
            this.hasContextInjection = ih.a_2.a(super.o());
        }
    }

    @Override
    public final LayoutInflater O(Bundle bundle) {
        LayoutInflater inflater = super.O(bundle);
        // Callers get a clone of the inflater bound to the context from mh.f_2.c, not the
        // superclass inflater itself.
        return inflater.cloneInContext(mh.f_2.c(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile, so a thread that skips the lock still
        // sees a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new mh.f_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final v0_2.c_2 getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through lh.a_2.b instead of returning it directly.
        return lh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context o() {
        // Returns null only when there is no host context and context injection was not recorded.
        // Otherwise it returns the wrapper, building it if needed.
        if (super.o() == null && !this.hasContextInjection) {
            return null;
        }
        initializeComponent();
        return this.contextWrapper;
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    IntroFragmentBase() {
    }
}
