/*
 * Builds an ActivityRetainedComponentImpl once Hilt has supplied a SavedStateHandleHolder. Hilt
 * calls savedStateHandleHolder() and then build(), and build() fails through Dagger's builder
 * check if the holder is still null.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;


/**
 * Takes an SavedStateHandleHolder holder and checks it in build(). The ActivityRetainedComponentImpl it returns is
 * built from the app component alone.
 */
final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;
    private SavedStateHandleHolder holder;

    ViewModelComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }


    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.holder = holder;
        return this;
    }


    @Override
    public final ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
        // Each build() returns a new retained component, each with its own lazily made retained
        // lifecycle.
        return new ActivityRetainedComponentImpl(appComponent);
    }

}
