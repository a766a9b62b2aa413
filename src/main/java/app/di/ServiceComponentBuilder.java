package app.di;

import android.app.Service;

import androidx.compose.foundation.lazy.layout.i_2;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Builds a ServiceComponentImpl. The service is checked against Service in build() but is not
 * passed on, so the component depends only on AppComponent.
 */
final class ServiceComponentBuilder implements kh.d_2 {
    private final AppComponent appComponent;
    private FirebaseMessagingService service;

    ServiceComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }


    @Override
    public final kh.d_2 a(FirebaseMessagingService paramFirebaseMessagingService) {
        this.service = paramFirebaseMessagingService;
        return this;
    }


    @Override
    public final ServiceComponentBase build() {
        i_2.b(this.service, Service.class);
        return new ServiceComponentImpl(this.appComponent);
    }

}
