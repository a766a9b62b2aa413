/*
 * Builds the per-ViewModel component for Hilt's default ViewModel factory. Hilt sets both the
 * SavedStateHandle and the ViewModelLifecycle before build(). build() checks both and fails if
 * either is unset, then passes the app component, the activity-retained component and the
 * SavedStateHandle to ViewModelComponentImpl.
 */
package app.di;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Preconditions;

import androidx.lifecycle.SavedStateHandle;

final class ViewModelComponentBuilderImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final AppComponent appComponent;
    /**
     * Holds the SavedStateHandle given to savedStateHandle(). It is the only one of the two set
     * values that reaches the built component.
     */
    private SavedStateHandle lifecycleOwner;
    private ViewModelLifecycle viewModelProvider;

    ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = paramActivityRetainedComponentImpl;
    }


    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }


    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        return this;
    }


    @Override
    public final ViewModelComponent build() {
        // The order of these checks decides which missing value is reported when both are unset:
        // the SavedStateHandle is reported first.
        Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelProvider, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner);
    }

}
