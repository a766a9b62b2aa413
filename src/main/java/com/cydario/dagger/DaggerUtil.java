/*
 * Singleton holding the application component and a lessons component built lazily from it.
 * setApplicationComponent must run before getLessonsComponent, which builds a lessons component
 * through requireApplicationComponent when none is cached; clearLessonsComponent makes the next
 * call build a fresh one.
 */
package com.cydario.dagger;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cydario.mvvm.lessons.di.LessonsComponent;
import com.cydario.utilities.Preconditions;

public class DaggerUtil {

    private static final DaggerUtil instance;
    private ApplicationComponent applicationComponent;
    private volatile LessonsComponent lessonsComponent;

    static {
        instance = new DaggerUtil();
    }

    private DaggerUtil() {
    }

    @NonNull
    public static DaggerUtil getInstance() {
        return instance;
    }

    @NonNull
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @NonNull
    public ApplicationComponent requireApplicationComponent() {
        return Preconditions.checkNotNull(applicationComponent, "GlobalComponent is null. setGlobalComponent() must be called first!");
    }

    @NonNull
    public LessonsComponent getLessonsComponent() {
        // Double-checked locking: one volatile read outside the lock, then a re-check under it, so
        // two threads that both saw null don't each create a component.
        LessonsComponent component = lessonsComponent;
        if (component == null) {
            synchronized (instance) {
                component = lessonsComponent;
                if (component == null) {
                    component = requireApplicationComponent().getLessonsComponent();
                    lessonsComponent = component;
                }
            }
        }
        return component;
    }

    public void clearLessonsComponent() {
        lessonsComponent = null;
    }

    public void setApplicationComponent(@NonNull ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @VisibleForTesting
    public void setLessonsComponent(@NonNull LessonsComponent component) {
        // Replaces any cached component without touching the application component.
        lessonsComponent = component;
    }
}
