package com.cydario.video.presentation.details;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import componentmanagers.ActivityComponentHolder;

import components.GeneratedComponent;

import viewmodels.ViewModelFactories;

/**
 * Base for VideoDetailsActivity that builds its component and injects it once.
 */
public abstract class Hilt_VideoDetailsActivity extends AppCompatActivity implements GeneratedComponent {
    /**
     * Volatile so that the double-checked null test sees a fully built holder.
     */
    private volatile ActivityComponentHolder componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_VideoDetailsActivity() {
        // Registered in the constructor so injection runs when the context becomes available,
        // which ComponentActivity signals during onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final ActivityComponentHolder componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so concurrent callers create only one holder.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory rather than replacing it.
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        // The flag makes injectActivity run at most once per instance, even when the listener
        // fires more than once.
        if (!this.injected) {
            this.injected = true;
            ((VideoDetailsComponent) generatedComponent()).injectActivity((VideoDetailsActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate, by which point injection has already run.
        componentManager().onActivityCreated();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        componentManager().onActivityDestroyed();
    }
}
