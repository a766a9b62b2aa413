/*
 * Collects the Service Hilt passes in and builds a ServiceComponentImpl on the app component.
 * build() fails if service() was not called with a non-null Service, though the service itself is
 * not passed on.
 */
package app.di;

import dagger.internal.Preconditions;

import android.app.Service;



final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponent appComponent;
    private Service service;

    ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }


    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service paramService) {
        this.service = paramService;
        return this;
    }


    @Override
    public final ServiceComponentBase build() {
        Preconditions.checkBuilderRequirement(this.service, Service.class);
        return new ServiceComponentImpl(this.appComponent);
    }

}
