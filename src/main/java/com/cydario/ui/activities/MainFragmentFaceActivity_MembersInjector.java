/*
 * Holds twelve providers for MainFragmentFaceActivity's dependencies. injectMembers pulls one
 * value from each and writes it into the activity through static setters, which callers that
 * already hold a value can also use. Outside the class, create is the only way to build an
 * instance, since the constructor is private. Each setter assigns a non-private activity field
 * directly, so this class has to share the activity's package, and calling a setter twice simply
 * overwrites the field.
 */
package com.cydario.ui.activities;

import com.cydario.announcements.AnnouncementManager;
import com.cydario.engagement.ReengagementManager;
import com.cydario.navigation.AppRouter;
import com.cydario.navigation.DeepLinkDataExtractor;
import com.cydario.navigation.DeepLinkRouter;
import com.cydario.notifications.StatusBarNotificationManager;
import com.cydario.onboarding.navigation.OnboardingNavigator;
import com.cydario.onboarding.regwall.RegwallManager;
import com.cydario.statics.AppData;
import com.cydario.upgrade.promotion.PendingCheckoutStore;
import com.cydario.internal.notifications.FcmManager;
import com.cydario.utils.interfaces.ToggleListener;

/**
 * Copies twelve providers' values into MainFragmentFaceActivity fields. Several field names do not
 * match their types: logouter a ToggleListener, and
 * promotionParentalGate a PendingCheckoutStore. Go by the type when rewiring.
 */
public final class MainFragmentFaceActivity_MembersInjector implements dagger.MembersInjector<com.cydario.ui.activities.MainFragmentFaceActivity> {
    /**
     * Provider for the fcmManager field; injectMembers calls get() on it first, before any other
     * provider.
     */
    private final dagger.internal.Provider<FcmManager> fcmManagerProvider;

    /**
     * Provider for statusBarNotificationManager, read second in injectMembers.
     */
    private final dagger.internal.Provider<com.cydario.notifications.StatusBarNotificationManager> statusBarNotificationManagerProvider;

    /**
     * Provider whose ToggleListener ends up in the logouter field.
     */
    private final dagger.internal.Provider<com.cydario.utils.interfaces.ToggleListener> logouterProvider;

    /**
     * All provider fields are final and set once in the constructor, so one injector always draws
     * from the same twelve providers.
     */
    private final dagger.internal.Provider<com.cydario.engagement.ReengagementManager> reengagementManagerProvider;

    private final dagger.internal.Provider<com.cydario.navigation.AppRouter> appRouterProvider;

    /**
     * Whether each get() hands back a fresh AppData or a shared one depends on how the binding is
     * scoped, not on this class.
     */
    private final dagger.internal.Provider<com.cydario.statics.AppData> appDataProvider;

    private final dagger.internal.Provider<com.cydario.navigation.DeepLinkRouter> deepLinkRouterProvider;

    /**
     * Provider for the onboardingRouter field, typed OnboardingNavigator.
     */
    private final dagger.internal.Provider<com.cydario.onboarding.navigation.OnboardingNavigator> onboardingRouterProvider;

    private final dagger.internal.Provider<com.cydario.navigation.DeepLinkDataExtractor> deepLinkDataExtractorProvider;

    private final dagger.internal.Provider<com.cydario.announcements.AnnouncementManager> announcementManagerProvider;

    private final dagger.internal.Provider<com.cydario.upgrade.promotion.PendingCheckoutStore> promotionParentalGateProvider;

    /**
     * Provider for regWallManager, read last in injectMembers, so its field is the final one set.
     */
    private final dagger.internal.Provider<com.cydario.onboarding.regwall.RegwallManager> regWallManagerProvider;

    /**
     * Each parameter has a different provider type, so a call with arguments in the wrong order
     * fails to compile instead of cross-wiring fields.
     */
    private MainFragmentFaceActivity_MembersInjector(
            dagger.internal.Provider<FcmManager> fcmManagerProvider,
            dagger.internal.Provider<com.cydario.notifications.StatusBarNotificationManager> statusBarNotificationManagerProvider,
            dagger.internal.Provider<com.cydario.utils.interfaces.ToggleListener> logouterProvider,
            dagger.internal.Provider<com.cydario.engagement.ReengagementManager> reengagementManagerProvider,
            dagger.internal.Provider<com.cydario.navigation.AppRouter> appRouterProvider,
            dagger.internal.Provider<com.cydario.statics.AppData> appDataProvider,
            dagger.internal.Provider<com.cydario.navigation.DeepLinkRouter> deepLinkRouterProvider,
            dagger.internal.Provider<com.cydario.onboarding.navigation.OnboardingNavigator> onboardingRouterProvider,
            dagger.internal.Provider<com.cydario.navigation.DeepLinkDataExtractor> deepLinkDataExtractorProvider,
            dagger.internal.Provider<com.cydario.announcements.AnnouncementManager> announcementManagerProvider,
            dagger.internal.Provider<com.cydario.upgrade.promotion.PendingCheckoutStore> promotionParentalGateProvider,
            dagger.internal.Provider<com.cydario.onboarding.regwall.RegwallManager> regWallManagerProvider) {
        this.fcmManagerProvider = fcmManagerProvider;
        this.statusBarNotificationManagerProvider = statusBarNotificationManagerProvider;
        this.logouterProvider = logouterProvider;
        this.reengagementManagerProvider = reengagementManagerProvider;
        this.appRouterProvider = appRouterProvider;
        this.appDataProvider = appDataProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.onboardingRouterProvider = onboardingRouterProvider;
        this.deepLinkDataExtractorProvider = deepLinkDataExtractorProvider;
        this.announcementManagerProvider = announcementManagerProvider;
        this.promotionParentalGateProvider = promotionParentalGateProvider;
        this.regWallManagerProvider = regWallManagerProvider;
    }

    /**
     * Calls get() on each provider in a fixed order, from fcmManager to regWallManager, and
     * assigns each result at once. If a get() throws, the fields set before it stay set and the
     * later ones stay unset. Nothing is null-checked, so a provider that yields null leaves that
     * field null.
     */
    @Override
    public void injectMembers(com.cydario.ui.activities.MainFragmentFaceActivity instance) {
        injectFcmManager(instance, fcmManagerProvider.get());
        injectStatusBarNotificationManager(instance, statusBarNotificationManagerProvider.get());
        injectLogouter(instance, logouterProvider.get());
        injectReengagementManager(instance, reengagementManagerProvider.get());
        injectAppRouter(instance, appRouterProvider.get());
        injectAppData(instance, appDataProvider.get());
        injectDeepLinkRouter(instance, deepLinkRouterProvider.get());
        injectOnboardingRouter(instance, onboardingRouterProvider.get());
        injectDeepLinkDataExtractor(instance, deepLinkDataExtractorProvider.get());
        injectAnnouncementManager(instance, announcementManagerProvider.get());
        injectPromotionParentalGate(instance, promotionParentalGateProvider.get());
        injectRegWallManager(instance, regWallManagerProvider.get());
    }

    /**
     * Static factory that stores the providers as given. None is called until injectMembers runs,
     * so building the injector creates no dependency.
     */
    public static dagger.MembersInjector<com.cydario.ui.activities.MainFragmentFaceActivity> create(
            dagger.internal.Provider<FcmManager> fcmManagerProvider,
            dagger.internal.Provider<com.cydario.notifications.StatusBarNotificationManager> statusBarNotificationManagerProvider,
            dagger.internal.Provider<com.cydario.utils.interfaces.ToggleListener> logouterProvider,
            dagger.internal.Provider<com.cydario.engagement.ReengagementManager> reengagementManagerProvider,
            dagger.internal.Provider<com.cydario.navigation.AppRouter> appRouterProvider,
            dagger.internal.Provider<com.cydario.statics.AppData> appDataProvider,
            dagger.internal.Provider<com.cydario.navigation.DeepLinkRouter> deepLinkRouterProvider,
            dagger.internal.Provider<com.cydario.onboarding.navigation.OnboardingNavigator> onboardingRouterProvider,
            dagger.internal.Provider<com.cydario.navigation.DeepLinkDataExtractor> deepLinkDataExtractorProvider,
            dagger.internal.Provider<com.cydario.announcements.AnnouncementManager> announcementManagerProvider,
            dagger.internal.Provider<com.cydario.upgrade.promotion.PendingCheckoutStore> promotionParentalGateProvider,
            dagger.internal.Provider<com.cydario.onboarding.regwall.RegwallManager> regWallManagerProvider) {
        return new MainFragmentFaceActivity_MembersInjector(fcmManagerProvider, statusBarNotificationManagerProvider, logouterProvider, reengagementManagerProvider, appRouterProvider, appDataProvider, deepLinkRouterProvider, onboardingRouterProvider, deepLinkDataExtractorProvider, announcementManagerProvider, promotionParentalGateProvider, regWallManagerProvider);
    }

    /**
     * A plain field write with no null check. injectMembers uses the same setter for its
     * fcmManager step, so direct callers get identical behaviour.
     */
    public static void injectFcmManager(MainFragmentFaceActivity instance, FcmManager fcmManager) {
        instance.fcmManager = fcmManager;
    }

    public static void injectStatusBarNotificationManager(MainFragmentFaceActivity instance,
            StatusBarNotificationManager statusBarNotificationManager) {
        instance.statusBarNotificationManager = statusBarNotificationManager;
    }

    public static void injectLogouter(MainFragmentFaceActivity instance, ToggleListener logouter) {
        instance.logouter = logouter;
    }

    public static void injectReengagementManager(MainFragmentFaceActivity instance,
            ReengagementManager reengagementManager) {
        instance.reengagementManager = reengagementManager;
    }

    public static void injectAppRouter(MainFragmentFaceActivity instance, AppRouter appRouter) {
        instance.appRouter = appRouter;
    }

    /**
     * Like every other field, appData gets the very object the provider returned, so the activity
     * shares it with anyone else holding it.
     */
    public static void injectAppData(MainFragmentFaceActivity instance, AppData appData) {
        instance.appData = appData;
    }

    public static void injectDeepLinkRouter(MainFragmentFaceActivity instance, DeepLinkRouter deepLinkRouter) {
        instance.deepLinkRouter = deepLinkRouter;
    }

    public static void injectOnboardingRouter(MainFragmentFaceActivity instance,
            OnboardingNavigator onboardingRouter) {
        // Takes an OnboardingNavigator; the component supplies it by this type, whatever the field
        // is called.
        instance.onboardingRouter = onboardingRouter;
    }

    public static void injectDeepLinkDataExtractor(MainFragmentFaceActivity instance,
            DeepLinkDataExtractor deepLinkDataExtractor) {
        instance.deepLinkDataExtractor = deepLinkDataExtractor;
    }

    public static void injectAnnouncementManager(MainFragmentFaceActivity instance,
            AnnouncementManager announcementManager) {
        instance.announcementManager = announcementManager;
    }

    /**
     * The component must bind PendingCheckoutStore for this step; the parameter name plays no part
     * in which value arrives.
     */
    public static void injectPromotionParentalGate(MainFragmentFaceActivity instance,
            PendingCheckoutStore promotionParentalGate) {
        instance.promotionParentalGate = promotionParentalGate;
    }

    /**
     * Like the other setters, this overwrites any value already in the field.
     */
    public static void injectRegWallManager(MainFragmentFaceActivity instance, RegwallManager regWallManager) {
        instance.regWallManager = regWallManager;
    }
}
