/*
 * Injects the two push-messaging services, taking their dependencies from the AppComponent. The
 * listener service gets a notification processor assembled here. The instance-id service gets its
 * manager from createNotificationsNotifier(), the same call that fills the main activity's
 * fcmManager field.
 */
package app.di;

import com.cydario.internal.notifications.FcmListenerService;
import com.cydario.internal.notifications.FirebaseInstanceIdListenerService;
import com.cydario.internal.notifications.NotificationProcessorImpl;
import com.cydario.notifications.NotificationParserImpl;

final class ServiceComponentImpl extends ServiceComponentBase {
    private final AppComponent appComponent;

    ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void injectFcmListenerService(FcmListenerService paramFcmListenerService) {
        AppComponent pAppComponent = this.appComponent;
        // getClass() serves only as a null check: a null app component throws NullPointerException
        // before the service's field is touched.
        pAppComponent.getClass();
        // A new NotificationProcessorImpl and NotificationParserImpl are built for each injected
        // service. The argument order must match the NotificationProcessorImpl constructor.
        paramFcmListenerService.notificationProcessor = new NotificationProcessorImpl(new NotificationParserImpl(), pAppComponent.createNotificationsHelper(), pAppComponent.staticsProvider.get());
    }


    @Override
    public final void injectFirebaseInstanceIdListenerService(FirebaseInstanceIdListenerService paramFirebaseInstanceIdListenerService) {
        paramFirebaseInstanceIdListenerService.fcmManager = appComponent.createNotificationsNotifier();
    }
}
