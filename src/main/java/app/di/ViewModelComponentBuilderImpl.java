package app.di;

import androidx.compose.foundation.lazy.layout.i_2;
import androidx.lifecycle.h0_2;

/**
 * Both the lifecycle owner and the view-model provider are checked in build(), but only the
 * lifecycle owner and the two parent components reach ViewModelComponentImpl. The view-model
 * provider is never passed on.
 */
final class ViewModelComponentBuilderImpl implements kh.e_2 {
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final AppComponent appComponent;
    private h0_2 lifecycleOwner;
    private lh.f_2 viewModelProvider;

    ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = paramActivityRetainedComponentImpl;
    }


    @Override
    public final kh.e_2 b(h0_2 lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }


    @Override
    public final kh.e_2 a(lh.f_2 viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
        return this;
    }


    @Override
    public final hh.d_2 build() {
        i_2.b(lifecycleOwner, h0_2.class);
        i_2.b(viewModelProvider, gh.c_2.class);
        return new ViewModelComponentImpl(appComponent, activityRetainedComponent, lifecycleOwner);
    }

}
