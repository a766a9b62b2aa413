/*
 * Connects MainFragmentFaceActivity to Hilt. Each constructor registers a context-available
 * listener that calls inject(), which lazily gets the activity component through
 * componentManagerInternal() and passes the concrete activity to it, once. onCreate then takes the
 * SavedStateHandleHolder from the same manager, and onDestroy clears it. ViewModels come from a
 * Hilt factory that wraps the activity's default one.
 */
package com.cydario.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MainFragmentFaceActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked first check in componentManagerInternal sees a fully built
     * manager published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MainFragmentFaceActivity() {
        _initHiltInternal();
    }

    Hilt_MainFragmentFaceActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the context, which ComponentActivity signals during onCreate, so
        // injected fields are still unset inside constructors.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainFragmentFaceActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolders() {
        savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid; otherwise the holder keeps
        // what it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check under the lock, so two threads that both saw null create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated callback does nothing. The casts
            // throw ClassCastException unless the component implements
            // MainFragmentFaceActivity_GeneratedInjector and this object is a
            // MainFragmentFaceActivity.
            injected = true;
            ((MainFragmentFaceActivity_GeneratedInjector) generatedComponent()).injectMainFragmentFaceActivity((MainFragmentFaceActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached initSavedStateHandleHolders.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager componentManager() {
        return componentManagerInternal();
    }
}
