package app.di;

import java.util.Objects;

import androidx.compose.foundation.lazy.layout.i_2;
import androidx.fragment.app.Fragment;

/**
 * Builds a FragmentComponentImpl for one fragment. The retained component passed to the
 * constructor is not stored. The fragment is checked in build() but not handed to the component.
 */
final class FragmentComponentBuilder implements kh.c_2 {
    private final ActivityComponentImpl activityComponentImpl;
    private final AppComponent appComponent;
    private Fragment fragment;

    FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
    }


    @Override
    public final kh.c_2 a(Fragment paramFragment) {
        // A null fragment fails here with NullPointerException, before the field is touched.
        Objects.requireNonNull(paramFragment);
        this.fragment = paramFragment;
        return this;
    }


    @Override
    public final hh.c_2 build() {
        i_2.b(this.fragment, Fragment.class);
        return new FragmentComponentImpl(this.appComponent, this.activityComponentImpl);
    }

}
