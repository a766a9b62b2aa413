/*
 * Collects the Fragment Hilt passes in and builds a FragmentComponentImpl bound to the app
 * component and to the activity component that created this builder. fragment() rejects null at
 * once, and build() checks again that a fragment was set. The fragment itself does not reach the
 * new component.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.internal.Preconditions;

import java.util.Objects;

import androidx.fragment.app.Fragment;

final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final ActivityComponentImpl activityComponentImpl;
    private final AppComponent appComponent;
    private Fragment fragment;

    FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = appComponent;
        this.activityComponentImpl = activityComponentImpl;
    }


    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment paramFragment) {
        // Throws NullPointerException here, at the call, instead of waiting for build().
        Objects.requireNonNull(paramFragment);
        this.fragment = paramFragment;
        return this;
    }


    @Override
    public final FragmentComponent build() {
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentComponentImpl(this.appComponent, this.activityComponentImpl);
    }

}
