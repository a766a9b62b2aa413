package app.di;

import com.cydario.internal.notifications.FcmListenerServiceInjector;
import com.cydario.internal.notifications.FirebaseInstanceIdListenerServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The service component's type: the injectors of the two FCM services. */
public abstract class ServiceComponentBase implements FcmListenerServiceInjector,
        FirebaseInstanceIdListenerServiceInjector, ServiceComponent, GeneratedComponent {
}
