/*
 * Assembles the application-wide AppComponent from nineteen module instances. Only the application
 * context module has a setter, and it must be supplied. build() fills every other null field with
 * a new default module and passes all nineteen, in a fixed order, to the AppComponent constructor.
 * The caller calls setApplicationModule() first and build() after it.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.internal.Preconditions;


public final class AppComponentBuilder {
    private com.cydario.dagger.AppModule appModule;
    private com.cydario.dagger.ApiPrefsModule apiPrefsModule;
    private ApplicationContextModule applicationModule;
    private com.cydario.dagger.OnboardingTrackingModule onboardingTrackingModule;
    private com.cydario.avatar.di.AvatarModule avatarModule;
    private com.cydario.announcements.boostevent.di.BoostEventModule boostEventModule;
    private com.cydario.bots.di.BotsModule botsModule;
    private com.cydario.dagger.TimeControlModule timeControlModule;
    private com.cydario.database.EmptyDatabaseModule databaseModule;
    private com.cydario.api.ApiModule apiModule;
    private com.cydario.onboarding.di.OnboardingModule onboardingModule;
    private com.cydario.dagger.SplashModule splashModule;
    private com.cydario.puzzles.di.PuzzlesModule puzzlesModule;
    private com.cydario.quests.di.QuestsModule questsModule;
    private com.cydario.onboarding.presentation.signup.username.UsernameModule usernameModule;
    private com.cydario.announcements.sale.di.SaleModule saleModule;
    /**
     * A second UsernameModule instance, created and passed separately from usernameModule, so the
     * two never share state through this builder.
     */
    private com.cydario.onboarding.presentation.signup.username.UsernameModule secondUsernameModule;
    private com.cydario.dagger.RetryConfigModule retryConfigModule;
    private com.cydario.video.di.VideoModule videoModule;

    /**
     * Stores the module as given, null included. A null value is caught only when build() runs.
     */
    public final void setApplicationModule(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
    }


    /**
     * Defaults are written back into the fields. A second build() on the same builder therefore
     * reuses the module objects from the first, and the two AppComponents share those modules
     * while being separate components.
     */
    public final AppComponentBase build() {
        if (this.appModule == null) {
            this.appModule = new com.cydario.dagger.AppModule();
        }
        if (this.apiPrefsModule == null) {
            this.apiPrefsModule = new com.cydario.dagger.ApiPrefsModule();
        }
        // Fails if setApplicationModule() was not called with a non-null module. This check runs
        // after appModule and apiPrefsModule have been defaulted, so a failed build() leaves those
        // two set on the builder.
        Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationContextModule.class);
        if (this.onboardingTrackingModule == null) {
            this.onboardingTrackingModule = new com.cydario.dagger.OnboardingTrackingModule();
        }
        if (this.avatarModule == null) {
            this.avatarModule = new com.cydario.avatar.di.AvatarModule();
        }
        if (this.boostEventModule == null) {
            this.boostEventModule = new com.cydario.announcements.boostevent.di.BoostEventModule();
        }
        if (this.botsModule == null) {
            this.botsModule = new com.cydario.bots.di.BotsModule();
        }
        if (this.timeControlModule == null) {
            this.timeControlModule = new com.cydario.dagger.TimeControlModule();
        }
        if (this.databaseModule == null) {
            this.databaseModule = new com.cydario.database.EmptyDatabaseModule();
        }
        if (this.apiModule == null) {
            this.apiModule = new com.cydario.api.ApiModule();
        }
        if (this.onboardingModule == null) {
            this.onboardingModule = new com.cydario.onboarding.di.OnboardingModule();
        }
        if (this.splashModule == null) {
            this.splashModule = new com.cydario.dagger.SplashModule();
        }
        if (this.puzzlesModule == null) {
            this.puzzlesModule = new com.cydario.puzzles.di.PuzzlesModule();
        }
        if (this.questsModule == null) {
            this.questsModule = new com.cydario.quests.di.QuestsModule();
        }
        if (this.usernameModule == null) {
            this.usernameModule = new com.cydario.onboarding.presentation.signup.username.UsernameModule();
        }
        if (this.saleModule == null) {
            this.saleModule = new com.cydario.announcements.sale.di.SaleModule();
        }
        if (this.secondUsernameModule == null) {
            this.secondUsernameModule = new com.cydario.onboarding.presentation.signup.username.UsernameModule();
        }
        if (this.retryConfigModule == null) {
            this.retryConfigModule = new com.cydario.dagger.RetryConfigModule();
        }
        if (this.videoModule == null) {
            this.videoModule = new com.cydario.video.di.VideoModule();
        }

        // Arguments are positional and must follow the AppComponent constructor's parameter order.
        // usernameModule and secondUsernameModule share a type, so swapping them would still
        // compile.
        return new AppComponent(this.appModule, this.apiPrefsModule, this.applicationModule, this.onboardingTrackingModule, this.avatarModule, this.boostEventModule, this.botsModule, this.timeControlModule, this.databaseModule, this.apiModule, this.onboardingModule, this.splashModule, this.puzzlesModule, this.questsModule, this.usernameModule, this.saleModule, this.secondUsernameModule, this.retryConfigModule, this.videoModule);
    }

}
