/*
 * Hilt base for the lessons home fragment, which inflates fragment_lessons_home. It wraps the host
 * context in a component context and lazily creates a FragmentComponentManager that supplies the
 * generated component. Both onAttach overloads first set up the wrapper, then fetch the component
 * once, guarded by the injected flag. getContext and onGetLayoutInflater hand out the wrapped
 * context, and getDefaultViewModelProviderFactory layers Hilt's factory over the default one.
 */
package com.cydario.lessons.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydario.R;
import com.cydario.video.presentation.videolist.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LessonsHomeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    private final Object componentLock;
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix during context setup. When true, getContext keeps returning
     * the wrapper even after the fragment's own context is null.
     */
    private boolean disableGetContext;
    /**
     * Ensures the component lookup runs once, since the Activity and Context overloads of onAttach
     * can both run for a single attach.
     */
    private boolean injected;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    LessonsHomeFragmentBase() {
        super(R.layout.fragment_lessons_home);
        this.disableGetContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built only once, so later attaches reuse the first wrapper. This is why
            // onAttach(Activity) requires any re-attach to use the same activity.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Fails when a second attach brings a different activity, because the cached
        // componentContext would still wrap the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        LessonsHomeComponent component = (LessonsHomeComponent) generatedComponent();
        LessonsHomeFragment fragment = (LessonsHomeFragment) this;
        // The cast throws if this base backs any class other than LessonsHomeFragment, and
        // getClass() throws if the component is null.
        component.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        LessonsHomeComponent component = (LessonsHomeComponent) generatedComponent();
        LessonsHomeFragment fragment = (LessonsHomeFragment) this;
        component.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-aware wrapper, so views inflated by this fragment
        // see the same component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unsynchronised read skips the lock once the manager exists,
        // and the second check under componentLock stops two threads from each creating one.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach or after detach unless the fix is disabled. Otherwise it
        // returns the cached wrapper, creating it on first use.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
