package app.di;

import com.cydario.internal.notifications.FcmListenerService;
import com.cydario.internal.notifications.FirebaseInstanceIdListenerService;
import com.cydario.internal.notifications.NotificationProcessor;
import com.cydario.notifications.NotificationDataReader;

final class ServiceComponentImpl extends ServiceComponentBase {
    private final AppComponent appComponent;

    ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void injectFcmListenerService(FcmListenerService paramFcmListenerService) {
        AppComponent pAppComponent = this.appComponent;
        // getClass() throws NullPointerException when appComponent is null, before any constructor
        // argument below is evaluated.
        pAppComponent.getClass();
        // A new NotificationProcessor and NotificationDataReader are built for each injected
        // service. The argument order must match the NotificationProcessor constructor.
        paramFcmListenerService.notificationProcessor = new NotificationProcessor(new NotificationDataReader(), pAppComponent.createNotificationsHelper(), pAppComponent.staticsProvider.get(), pAppComponent.navigatorProvider.get(), pAppComponent.slowChessServiceProvider.get());
    }


    @Override
    public final void injectFirebaseInstanceIdListenerService(FirebaseInstanceIdListenerService paramFirebaseInstanceIdListenerService) {
        paramFirebaseInstanceIdListenerService.fcmManager = appComponent.createNotificationsNotifier();
    }
}
