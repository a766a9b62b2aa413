/*
 * Finds the application object behind an Android component and passes the component to the
 * injector that application supplies. Each of the four static inject overloads reaches the
 * application by its own route: an Activity or Service uses getApplication, a receiver uses the
 * application context of the Context passed in, and a provider uses the application context of its
 * own context. Each overload then tests for InjectorOwner and calls checkInjector to fetch the
 * injector. No state is kept between calls.
 */
package com.cydario.starwheel;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DaggerBroadcastReceiver;
import dagger.android.DaggerContentProvider;

import injection.InjectorOwner;

/**
 * Every inject overload hands its component to the application's injector: a RuntimeException if
 * the application lacks InjectorOwner, a NullPointerException from checkInjector if it has none.
 */
public final class AndroidInjection {
    public static final int ZERO = 0;

    public static void inject(Activity activity) {
        Object application = activity.getApplication();
        // The instanceof test runs before the cast, so a wrong application type fails with a
        // message naming both types instead of a ClassCastException.
        if (!(application instanceof InjectorOwner)) {
            // The message is built from three parts: the application's canonical class name, the
            // literal text, then InjectorOwner's canonical name.
            throw new RuntimeException(androidx.concurrent.futures.a_2.a(
                    application.getClass().getCanonicalName(),
                    " does not implement ",
                    InjectorOwner.class.getCanonicalName()));
        }
        checkInjector((InjectorOwner) application).inject(activity);
    }

    public static void inject(Service service) {
        Object application = service.getApplication();
        if (!(application instanceof InjectorOwner)) {
            throw new RuntimeException(androidx.concurrent.futures.a_2.a(
                    application.getClass().getCanonicalName(),
                    " does not implement ",
                    InjectorOwner.class.getCanonicalName()));
        }
        checkInjector((InjectorOwner) application).inject(service);
    }

    public static void inject(DaggerBroadcastReceiver broadcastReceiver, Context context) {
        androidx.compose.foundation.lazy.layout.i_2.c(context, "context");
        // The cast to Application runs before the InjectorOwner test, so the application context
        // must be an Application or a ClassCastException is thrown first.
        Object application = (Application) context.getApplicationContext();
        if (!(application instanceof InjectorOwner)) {
            throw new RuntimeException(androidx.concurrent.futures.a_2.a(
                    application.getClass().getCanonicalName(),
                    " does not implement ",
                    InjectorOwner.class.getCanonicalName()));
        }
        checkInjector((InjectorOwner) application).inject(broadcastReceiver);
    }

    public static void inject(DaggerContentProvider contentProvider) {
        // The provider's getContext() is dereferenced here, so the provider must already be
        // attached to a context, and the same Application cast comes before the InjectorOwner
        // test.
        Object application = (Application) contentProvider.getContext().getApplicationContext();
        if (!(application instanceof InjectorOwner)) {
            throw new RuntimeException(androidx.concurrent.futures.a_2.a(
                    application.getClass().getCanonicalName(),
                    " does not implement ",
                    InjectorOwner.class.getCanonicalName()));
        }
        checkInjector((InjectorOwner) application).inject(contentProvider);
    }

    // Returns the application's injector; fails only when it returns null.
    private static AndroidInjector<Object> checkInjector(InjectorOwner hasAndroidInjector) {
        AndroidInjector<Object> injector = hasAndroidInjector.androidInjector();
        if (injector != null) {
            return injector;
        }
        // String.valueOf turns a null canonical name, as for an anonymous or local class, into the
        // text "null".
        String name = String.valueOf(hasAndroidInjector.getClass().getCanonicalName());
        // For an application class named MyApp, the message becomes "MyApp.androidInjector()
        // returned null".
        throw new NullPointerException("%s.androidInjector() returned null".replace("%s", name));
    }
}
