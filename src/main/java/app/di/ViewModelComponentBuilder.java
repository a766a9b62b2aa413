package app.di;

import androidx.compose.foundation.lazy.layout.i_2;

/**
 * Takes an mh.g_2 holder and checks it in build(). The ActivityRetainedComponentImpl it returns is
 * built from the app component alone.
 */
final class ViewModelComponentBuilder implements kh.b_2 {
    private final AppComponent appComponent;
    private mh.g_2 holder;

    ViewModelComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }


    @Override
    public final kh.b_2 a(mh.g_2 holder) {
        this.holder = holder;
        return this;
    }


    @Override
    public final hh.b_2 build() {
        i_2.b(holder, mh.g_2.class);
        return new ActivityRetainedComponentImpl(appComponent);
    }

}
