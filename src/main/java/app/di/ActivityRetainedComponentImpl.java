package app.di;

final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final ActivityRetainedComponentImpl activityRetainedComponent = this;
    private final AppComponent appComponent;
    qh.e_2<gh.a_2> retainedStore;

    ActivityRetainedComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The store is created once per retained component. b() reads through it instead of
        // calling the factory itself.
        this.retainedStore = qh.b_2.b(new ViewModelProviderFactory<>());
    }

    /**
     * Each get() makes a new lh.f_2 and casts it to T without a check.
     */
    private static final class ViewModelProviderFactory<T> implements qh.e_2<T> {
        @Override
        public final T get() {
            return (T) new lh.f_2();
        }

    }


    @Override
    public final kh.a_2 a() {
        return new ActivityComponentBuilder(appComponent, activityRetainedComponent);
    }


    @Override
    public final gh.a_2 b() {
        return retainedStore.get();
    }

}
