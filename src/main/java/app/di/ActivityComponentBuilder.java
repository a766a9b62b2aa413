/*
 * Collects the Activity that Hilt passes in and, on build(), creates an ActivityComponentImpl tied
 * to the app component and the activity-retained component given at construction. Hilt calls
 * activity() and then build(). build() fails through Dagger's builder check if activity() was not
 * called with a non-null value, though the Activity itself is not handed to the new component.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.Preconditions;

import android.app.Activity;


final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private Activity activity;

    ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = paramActivityRetainedComponentImpl;
    }


    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity paramActivity) {
        this.activity = paramActivity;
        return this;
    }


    @Override
    public final ActivityComponent build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(appComponent, activityRetainedComponent);
    }

}
