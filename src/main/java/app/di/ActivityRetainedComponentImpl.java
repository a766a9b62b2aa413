/*
 * Holds state that outlives a single activity instance. It keeps the app component, hands out
 * activity component builders that share this instance, and exposes one retained lifecycle per
 * instance, made on the first getActivityRetainedLifecycle() call.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final ActivityRetainedComponentImpl activityRetainedComponent = this;
    private final AppComponent appComponent;
    Provider<ActivityRetainedLifecycle> retainedStore;

    ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck caches the first result. So although the inner factory makes a new
        // RetainedLifecycleImpl on each get(), this component returns the same lifecycle every
        // time.
        this.retainedStore = DoubleCheck.provider(new ViewModelProviderFactory<>());
    }

    /**
     * Each get() makes a new RetainedLifecycleImpl and casts it to T without a check.
     */
    private static final class ViewModelProviderFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }

    }


    @Override
    public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(appComponent, activityRetainedComponent);
    }


    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedStore.get();
    }

}
