package com.cydario.video.presentation.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Package-private constructor, so only classes in this package can extend this activity base.
 */
public abstract class Hilt_VideoSearchActivity extends AppCompatActivity implements ph.c_2 {
    /**
     * volatile so that the double-checked creation in componentManager() hands other threads a
     * fully built instance.
     */
    private volatile mh.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_VideoSearchActivity() {
        // Registered in the constructor so inject() runs as soon as the activity has a context.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    public final mh.a_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so two threads that both pass the first check
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new mh.a_2(this);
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
        return lh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        // The flag turns every call after the first into a no-op, even if the listener fires
        // again.
        if (!this.injected) {
            this.injected = true;
            // The component has no members to inject into this activity
            VideoSearchActivityComponent component = (VideoSearchActivityComponent) generatedComponent();
            // getClass() only forces a null check on the component, since nothing is injected.
            component.getClass();
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        componentManager().c();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected final void onDestroy() {
        super.onDestroy();
        componentManager().a();
    }
}
