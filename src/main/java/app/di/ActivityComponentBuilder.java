package app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.lazy.layout.i_2;

/**
 * Collects the activity for an ActivityComponentImpl. build() checks the activity, but the
 * component never receives it; it keeps only the app and retained components.
 */
final class ActivityComponentBuilder implements kh.a_2 {
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private AppCompatActivity activity;

    ActivityComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = paramActivityRetainedComponentImpl;
    }


    @Override
    public final kh.a_2 a(AppCompatActivity paramAppCompatActivity) {
        this.activity = paramAppCompatActivity;
        return this;
    }


    @Override
    public final hh.a_2 build() {
        i_2.b(activity, Activity.class);
        return new ActivityComponentImpl(appComponent, activityRetainedComponent);
    }

}
