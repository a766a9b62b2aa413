/*
 * Base activity that connects the upgrade activity to Hilt. It lazily creates one
 * ActivityComponentManager, uses it for the generated component and the saved-state holder, and
 * runs a one-time inject step from a context-available listener registered in the constructor.
 * onCreate prepares the holder and onDestroy clears it.
 */
package com.cydario.upgrade.presentation;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_UpgradeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_UpgradeActivity() {
        // Registered in the constructor, ahead of any lifecycle callback, so inject runs when the
        // context first becomes available.
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final ActivityComponentManager componentManager() {
        // Checks once without the lock and again inside it, so only one manager is created even if
        // two threads race.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so view models obtained through
        // it can be injected.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        // The flag limits the step to one run even if the listener fires again.
        if (!injected) {
            injected = true;
            // The component has nothing to inject; only the type checks remain
            UpgradeActivityComponent component = (UpgradeActivityComponent) generatedComponent();
            UpgradeActivity activity = (UpgradeActivity) this;
            component.getClass();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, using this activity's
        // default creation extras.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // The holder stays null if onCreate never assigned it, and the check keeps clear from
        // being called on null.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
