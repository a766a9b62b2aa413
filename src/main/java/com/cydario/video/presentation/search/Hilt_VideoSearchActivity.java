/*
 * Base class for the video search activity that connects it to Hilt. A listener registered in the
 * constructor triggers one-time injection. The lazily built activity component manager supplies
 * both the component and the saved-state holder, and the view model factory is wrapped so Hilt
 * view models can be created. onCreate fetches the saved-state holder, and onDestroy clears it.
 */
package com.cydario.video.presentation.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_VideoSearchActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_VideoSearchActivity() {
        // Registering the listener in the constructor ensures it is in place before the framework
        // reports a context during creation.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final ActivityComponentManager componentManager() {
        // Lazy creation with double-checked locking. onCreate, generatedComponent and inject all
        // reach the manager through this method.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component has no members to inject into this activity
            VideoSearchActivityComponent component = (VideoSearchActivityComponent) generatedComponent();
            // The component is fetched here and this call throws if it is null. No fields exist
            // for it to inject.
            component.getClass();
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder is given this activity's default view model creation extras before any
        // saved-state handle is needed.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected final void onDestroy() {
        super.onDestroy();
        // The holder is null if onCreate never reached the assignment, so this guard prevents a
        // failure during teardown.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
