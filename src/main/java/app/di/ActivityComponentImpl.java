/*
 * Serves as the per-activity dependency graph: it fills the fields of the main activity and the
 * video details activity, hands out fragment and ViewModel component builders, and gives Hilt the
 * set of ViewModel class names it may build. Dependencies are fetched from the AppComponent,
 * through its provider fields or its create methods. The activity-retained component is only
 * carried forward to the builders made here. getHiltInternalFactoryFactory combines
 * getViewModelKeys with a fresh ViewModelComponentBuilderImpl, and FragmentComponentImpl forwards
 * to this same method, so an activity and its fragments use the same key names.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;

import com.cydario.ui.activities.MainFragmentFaceActivity;
import com.cydario.ui.activities.MainFragmentFaceActivity_MembersInjector;
import com.cydario.utils.interfaces.ToggleListener;
import com.cydario.utils_ui.ImageViewLoader;
import com.cydario.video.presentation.details.VideoDetailsActivity;

final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Self reference passed to each FragmentComponentBuilder, so every fragment component made
     * here points back to this activity component.
     */
    private final ActivityComponentImpl activityComponentImpl = this;
    private final AppComponent appComponent;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    ActivityComponentImpl(AppComponent appComponent, ActivityRetainedComponentImpl paramActivityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = paramActivityRetainedComponentImpl;
    }


    @Override
    public final void injectMainFragmentFaceActivity(MainFragmentFaceActivity paramMainFragmentFaceActivity) {
        // Sets twelve fields through the activity's generated members injector. The app router and
        // the onboarding router come from two separate navigatorProvider.get() calls, so whether
        // they are one object depends on that provider's scope. The deep-link router instead comes
        // from createNavigator(). Each create method here runs again at every injection.
        AppComponent appComponent = this.appComponent;
        MainFragmentFaceActivity_MembersInjector.injectFcmManager(paramMainFragmentFaceActivity, appComponent.createNotificationsNotifier());
        MainFragmentFaceActivity_MembersInjector.injectStatusBarNotificationManager(paramMainFragmentFaceActivity, appComponent.createNotificationsHelper());
        // The cast is checked at run time: if logouterProvider yields an object that is not a
        // ToggleListener, a ClassCastException ends injection here and the fields after this one
        // stay unset.
        MainFragmentFaceActivity_MembersInjector.injectLogouter(paramMainFragmentFaceActivity, (ToggleListener) (appComponent.logouterProvider.get()));
        MainFragmentFaceActivity_MembersInjector.injectReengagementManager(paramMainFragmentFaceActivity, appComponent.createEngagementManager());
        MainFragmentFaceActivity_MembersInjector.injectAppRouter(paramMainFragmentFaceActivity, appComponent.navigatorProvider.get());
        MainFragmentFaceActivity_MembersInjector.injectAppData(paramMainFragmentFaceActivity, appComponent.staticsProvider.get());
        MainFragmentFaceActivity_MembersInjector.injectDeepLinkRouter(paramMainFragmentFaceActivity, appComponent.createNavigator());
        MainFragmentFaceActivity_MembersInjector.injectOnboardingRouter(paramMainFragmentFaceActivity, appComponent.navigatorProvider.get());
        MainFragmentFaceActivity_MembersInjector.injectDeepLinkDataExtractor(paramMainFragmentFaceActivity, appComponent.deepLinkDataExtractorProvider.get());
        MainFragmentFaceActivity_MembersInjector.injectAnnouncementManager(paramMainFragmentFaceActivity, appComponent.announcementManagerProvider.get());
        MainFragmentFaceActivity_MembersInjector.injectPromotionParentalGate(paramMainFragmentFaceActivity, appComponent.promotionParentalGateProvider.get());
        MainFragmentFaceActivity_MembersInjector.injectRegWallManager(paramMainFragmentFaceActivity, appComponent.regWallManagerProvider.get());
    }


    @Override
    public final dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
    }


    @Override
    public final void injectActivity(VideoDetailsActivity paramVideoDetailsActivity) {
        // getClass() serves only as a null check on the utils module: a null module throws
        // NullPointerException before the field is set. The loader is then built directly, a new
        // one per injected activity, and is not taken from the module.
        AppComponent.getUtilsModule(appComponent).getClass();
        paramVideoDetailsActivity.imageLoader = new ImageViewLoader();
    }


    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent);
    }


    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityRetainedComponent));
    }


    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        MapBuilder<String, Boolean> keysBuilder = MapBuilder.newMapBuilder(46);
        Boolean true_ = true;
        keysBuilder.put("com.cydario.onboarding.presentation.authentication.AuthenticationViewModel", true_);
        keysBuilder.put("com.cydario.avatar.presentation.AvatarShopViewModel", true_);
        keysBuilder.put("com.cydario.rewards.presentation.BalanceMenuBarViewModel", true_);
        keysBuilder.put("com.cydario.bots.presentation.game.BotsGameViewModel", true_);
        keysBuilder.put("com.cydario.bots.presentation.selection.BotsSelectionViewModel", true_);
        keysBuilder.put("com.cydario.video.presentation.browse.BrowseVideosViewModel", true_);
        keysBuilder.put("com.cydario.avatar.presentation.CoachSelectionViewModel", true_);
        keysBuilder.put("com.cydario.chessboard.compose.playground.ComposeChessboardViewModel", true_);
        keysBuilder.put("com.cydario.profile.friend.FriendListViewModel", true_);
        keysBuilder.put("com.cydario.profile.friend.FriendProfileViewModel", true_);
        keysBuilder.put("com.cydario.result.GameEndPopupViewModel", true_);
        keysBuilder.put("com.cydario.gamereview.review.presentation.GameReviewViewModel", true_);
        keysBuilder.put("com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel", true_);
        keysBuilder.put("com.cydario.lessons.presentation.test.complete.LessonCompleteDialogViewModel", true_);
        keysBuilder.put("com.cydario.lessons.presentation.home.LessonsHomeViewModel", true_);
        keysBuilder.put("com.cydario.lessons.presentation.test.LessonsTestViewModel", true_);
        keysBuilder.put("com.cydario.lessons.presentation.video.LessonsVideoViewModel", true_);
        keysBuilder.put("com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel", true_);
        keysBuilder.put("com.cydario.onboarding.presentation.authentication.LoginViewModel", true_);
        keysBuilder.put("com.cydario.main_menu.MainMenuViewModel", true_);
        keysBuilder.put("com.cydario.mygames.presentation.MyGamesViewModel", true_);
        keysBuilder.put("com.cydario.upgrade.parentalgate.ParentalGateViewModel", true_);
        keysBuilder.put("com.cydario.passandplay.PassAndPlayViewModel", true_);
        keysBuilder.put("com.cydario.play.PlayViewModel", true_);
        keysBuilder.put("com.cydario.upgrade.promotion.PromotionCheckoutViewModel", true_);
        keysBuilder.put("com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel", true_);
        keysBuilder.put("com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel", true_);
        keysBuilder.put("com.cydario.quests.presentation.QuestsViewModel", true_);
        keysBuilder.put("com.cydario.onboarding.presentation.signup.avatar.SelectAvatarViewModel", true_);
        keysBuilder.put("com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel", true_);
        keysBuilder.put("com.cydario.onboarding.presentation.signup.password.SelectPasswordViewModel", true_);
        keysBuilder.put("com.cydario.onboarding.presentation.signup.username.SelectUsernameViewModel", true_);
        keysBuilder.put("com.cydario.settings.SettingsViewModel", true_);
        keysBuilder.put("com.cydario.settings.GamesAndPuzzlesViewModel", true_);
        keysBuilder.put("com.cydario.settings.SoundsSettingsViewModel", true_);
        keysBuilder.put("com.cydario.slowchess.presentation.challenge.SlowChessChallengeViewModel", true_);
        keysBuilder.put("com.cydario.slowchess.presentation.SlowChessViewModel", true_);
        keysBuilder.put("com.cydario.starwheel.StarWheelViewModel", true_);
        keysBuilder.put("com.cydario.play.timecontrol.presentation.TimeControlViewModel", true_);
        keysBuilder.put("com.cydario.upgrademodal.UpgradeModalViewModel", true_);
        keysBuilder.put("com.cydario.upgrade.presentation.UpgradeViewModel", true_);
        keysBuilder.put("com.cydario.profile.user.UserProfileViewModel", true_);
        keysBuilder.put("com.cydario.video.presentation.details.VideoDetailsViewModel", true_);
        keysBuilder.put("com.cydario.video.presentation.videolist.VideoListViewModel", true_);
        keysBuilder.put("com.cydario.video.presentation.search.VideoSearchBottomSheetViewModel", true_);
        keysBuilder.put("com.cydario.video.presentation.search.VideoSearchViewModel", true_);
        // LazyClassKeyMap answers a lookup by Class by comparing the class's getName() with these
        // strings, so none of the listed classes has to be loaded to build the map.
        return LazyClassKeyMap.of(keysBuilder.build());
    }

}
