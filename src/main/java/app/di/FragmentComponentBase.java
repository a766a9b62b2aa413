/*
 * Routes member injection for every fragment screen into one abstract method per fragment type,
 * whose body a concrete subclass supplies. Feature screens cast the component to their own feature
 * interface and call its inject method. The final overrides here implement those interface
 * methods, and each hands the fragment, unchanged, to the abstract method for the same type, so
 * every route ends in a single shared injector. The class keeps no state and only forwards calls.
 * Forwarders are paired with targets by parameter type, not by name; for example,
 * inject(GuestMeFragment) reaches injectGuestPromptFragment.
 */
package app.di;

import com.cydario.avatar.presentation.intro.AvatarFragment;
import com.cydario.bots.presentation.DefeatBotFragment;
import com.cydario.bots.presentation.game.BotGameFragment;
import com.cydario.bots.presentation.selection.BotSelectionFragment;
import com.cydario.chessboard.player.SideSelectionDialogFragment;
import com.cydario.gamereview.review.presentation.GameReviewFragment;
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameFragment;
import com.cydario.learn.LearnFragment;
import com.cydario.lessons.presentation.learntoplay.LearnToPlayFragment;
import com.cydario.lessons.presentation.test.LessonTestFragment;
import com.cydario.mygames.presentation.MyGamesFragment;
import com.cydario.navigation.BottomNavigationHostFragment;
import com.cydario.navigation.LoggedInBottomBar;
import com.cydario.onboarding.presentation.OnboardingFragment;
import com.cydario.onboarding.presentation.authentication.AuthenticationFragment;
import com.cydario.onboarding.presentation.guest.GuestFragment;
import com.cydario.onboarding.presentation.guest.GuestLessonsFragment;
import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment;
import com.cydario.onboarding.presentation.guest.GuestMeFragment;
import com.cydario.onboarding.presentation.signup.SignupFragment;
import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment;
import com.cydario.passandplay.PassAndPlayFragment;
import com.cydario.play.PlayFragment;
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment;
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment;
import com.cydario.settings.SettingsFragment;
import com.cydario.settings.SettingsGamesAndPuzzlesFragment;
import com.cydario.settings.SettingsSoundsFragment;
import com.cydario.slowchess.presentation.SlowChessFragment2;
import com.cydario.upgrade.presentation.UpgradeWebSubManagementFragment;
import com.cydario.upgrade.promotion.PromotionCheckoutFragment;
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment;
import com.cydario.video.presentation.tabs.TabHostFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import com.cydario.navigation.BaseFragmentInjector;
import com.cydario.navigation.FragmentInjector;

/**
 * The fragment component's type: one injector a fragment, and the injectors that the bottom-bar
 * fragments' bases cast to, which hand on to the host's and the logged-in bar's injectors.
 */
public abstract class FragmentComponentBase implements BaseFragmentInjector, FragmentInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
        com.cydario.avatar.presentation.AvatarMarker,
        com.cydario.avatar.presentation.intro.IntroFragmentInjector,
        com.cydario.bots.presentation.BotsInjector,
        com.cydario.bots.presentation.game.BotsGameInjector,
        com.cydario.bots.presentation.selection.BotsSelectionComponent,
        com.cydario.chessboard.player.FragmentInjector,
        com.cydario.gamereview.review.presentation.ReviewComponentInjector,
        com.cydario.lcc.newlcc.presentation.game.GameFragmentInjector,
        com.cydario.lcc.newlcc.presentation.LiveFragmentInjector,
        com.cydario.learn.LearnInjector,
        com.cydario.lessons.presentation.learntoplay.LearnToPlayInjector,
        com.cydario.lessons.presentation.home.LessonsHomeComponent,
        com.cydario.lessons.presentation.test.LessonsTestInjector,
        com.cydario.lessons.presentation.test.complete.TestCompleteComponent,
        com.cydario.lessons.presentation.video.LessonsVideoComponent,
        com.cydario.main_menu.MainMenuComponent,
        com.cydario.mygames.presentation.Injector,
        com.cydario.onboarding.presentation.OnboardingComponent,
        com.cydario.onboarding.presentation.authentication.ComponentMarker,
        com.cydario.onboarding.presentation.authentication.Injector,
        com.cydario.onboarding.presentation.guest.GuestComponent,
        com.cydario.onboarding.presentation.guest.GuestDialogInjector,
        com.cydario.onboarding.presentation.guest.GuestFragmentInjector,
        com.cydario.onboarding.presentation.guest.GuestFragmentScreenInjector,
        com.cydario.onboarding.presentation.signup.SignupComponent,
        com.cydario.onboarding.presentation.signup.avatar.AvatarComponent,
        com.cydario.onboarding.presentation.signup.email.SignupComponent,
        com.cydario.onboarding.presentation.signup.password.PasswordFragmentComponent,
        com.cydario.onboarding.presentation.signup.username.SelectUsernameFragmentComponent,
        com.cydario.passandplay.PassAndPlayComponent,
        com.cydario.play.HiltFragmentInjector,
        com.cydario.profile.friend.ChessboardThemeResponseA,
        com.cydario.profile.friend.FriendFragmentComponent,
        com.cydario.profile.user.UserProfileComponent,
        com.cydario.puzzles.presentation.worldmap.WorldMapComponent,
        com.cydario.puzzles.presentation.worldmap.WorldMapListener,
        com.cydario.puzzles.presentation.worldmap.solve.SolveFragmentInjector,
        com.cydario.quests.presentation.QuestsMarker,
        com.cydario.settings.EquipPieceThemeResponse,
        com.cydario.settings.GetMyChessboardThemeRequest,
        com.cydario.settings.MoveScore,
        com.cydario.slowchess.presentation.SlowChessComponent,
        com.cydario.slowchess.presentation.challenge.ChallengeComponent,
        com.cydario.starwheel.GeneratedComponent,
        com.cydario.upgrade.presentation.UpgradeFragmentComponent,
        com.cydario.upgrade.presentation.UpgradeFragmentInjector,
        com.cydario.upgrade.promotion.PromotionFragmentInjector,
        com.cydario.video.presentation.browse.BrowseFragment_GeneratedInjector,
        com.cydario.video.presentation.search.SearchFragmentComponent,
        com.cydario.video.presentation.tabs.TabHostComponent,
        com.cydario.video.presentation.videolist.VideoListComponent {

    // The abstract injectors start here, one per fragment type, 33 in all. Their bodies live in
    // the concrete subclass, so a new screen needs one of these plus a matching method there. The
    // forwarders below call these methods by name, so renaming one also means editing its
    // forwarder.
    public abstract void injectAuthenticationFragment(AuthenticationFragment fragment);

    // Reached from inject(AvatarFragment). The forwarder's name comes from the feature interface,
    // and this target's name is independent of it.
    public abstract void injectAvatarIntroFragment(AvatarFragment fragment);

    public abstract void injectBotsFragment(DefeatBotFragment fragment);

    public abstract void injectBotsGameFragment(BotGameFragment fragment);

    public abstract void injectBotSelectionFragment(BotSelectionFragment fragment);

    // The forwarder for this one is injectSideSelectionDialogFragment, not an inject overload,
    // because the interface it implements declares that name.
    public abstract void injectChessboardPlayer(SideSelectionDialogFragment fragment);

    public abstract void injectGameReviewFragment(GameReviewFragment fragment);

    public abstract void injectGuestFragment(GuestFragment fragment);

    // The parameter is GuestLessonsFragment. It is reached through injectFragment below, not
    // through an inject overload.
    public abstract void injectGuestOnboardingFragment(GuestLessonsFragment fragment);

    public abstract void injectGuestPromptFragment(GuestMeFragment fragment);

    // The parameter is GuestPuzzlesFragment. It is reached through injectDialog below.
    public abstract void injectGuestSignInFragment(GuestPuzzlesFragment fragment);

    // LearnFragment, LiveChessGameFragment, WorldSolveFragment and WorldMapFragment are the four
    // types whose abstract method has no forwarding override in this class. Code that injects them
    // calls these abstract methods by name.
    public abstract void injectLearnFragment(LearnFragment fragment);

    public abstract void injectLearnToPlayFragment(LearnToPlayFragment fragment);

    public abstract void injectLessonTestFragment(LessonTestFragment fragment);

    public abstract void injectLiveChessGameFragment(LiveChessGameFragment fragment);

    public abstract void injectMyGamesFragment(MyGamesFragment fragment);

    // Takes the logged-in bottom bar. inject(LoggedInBottomBar) below is the override that leads
    // here.
    public abstract void injectNavigationFragment(LoggedInBottomBar fragment);

    // Takes the bottom-navigation host. inject(BottomNavigationHostFragment), the first forwarder
    // below, leads here.
    public abstract void injectNavigationHelper(BottomNavigationHostFragment fragment);

    public abstract void injectOnboardingFragment(OnboardingFragment fragment);

    public abstract void injectPassAndPlayFragment(PassAndPlayFragment fragment);

    public abstract void injectPlayFragment(PlayFragment fragment);

    public abstract void injectPromotionDialogFragment(PromotionCheckoutFragment fragment);

    public abstract void injectPuzzleSolveFragment(WorldSolveFragment fragment);

    public abstract void injectSettingsFragment(SettingsFragment fragment);

    public abstract void injectSettingsPreferences(SettingsGamesAndPuzzlesFragment fragment);

    public abstract void injectSettingsScreen(SettingsSoundsFragment fragment);

    public abstract void injectSignupFragment(SignupFragment fragment);

    public abstract void injectSlowChessFragment(SlowChessFragment2 fragment);

    public abstract void injectUpgradeFragment(UpgradeWebSubManagementFragment fragment);

    public abstract void injectUsernameFragment(SelectUsernameFragment fragment);

    public abstract void injectVideoSearchFragment(VideoSearchBottomSheetFragment fragment);

    public abstract void injectVideoTabsFragment(TabHostFragment fragment);

    public abstract void injectWorldMapFragment(WorldMapFragment fragment);

    // Every forwarder is final, so a subclass cannot point an interface method at a different
    // injector; it can only change what the abstract target does. Many overloads share the name
    // inject, and Java picks one by the argument's static type at the call site. A caller holding
    // a fragment as a plain Fragment therefore matches none of them.
    @Override
    public final void inject(BottomNavigationHostFragment fragment) {
        injectNavigationHelper(fragment);
    }

    // Same one-line pattern as the one above. The bottom bar has its own overload, separate from
    // the host's, so each reaches its own abstract injector.
    @Override
    public final void inject(LoggedInBottomBar fragment) {
        injectNavigationFragment(fragment);
    }

    @Override
    public final void inject(AvatarFragment fragment) {
        injectAvatarIntroFragment(fragment);
    }

    @Override
    public final void inject(DefeatBotFragment fragment) {
        injectBotsFragment(fragment);
    }

    @Override
    public final void inject(BotGameFragment fragment) {
        injectBotsGameFragment(fragment);
    }

    @Override
    public final void inject(BotSelectionFragment fragment) {
        injectBotSelectionFragment(fragment);
    }

    // The feature interface fixes this method's name. The call is still matched by type to
    // injectChessboardPlayer.
    @Override
    public final void injectSideSelectionDialogFragment(SideSelectionDialogFragment fragment) {
        injectChessboardPlayer(fragment);
    }

    @Override
    public final void inject(GameReviewFragment fragment) {
        injectGameReviewFragment(fragment);
    }

    @Override
    public final void inject(LessonTestFragment fragment) {
        injectLessonTestFragment(fragment);
    }

    @Override
    public final void inject(LearnToPlayFragment fragment) {
        injectLearnToPlayFragment(fragment);
    }

    @Override
    public final void inject(MyGamesFragment fragment) {
        injectMyGamesFragment(fragment);
    }

    @Override
    public final void inject(OnboardingFragment fragment) {
        injectOnboardingFragment(fragment);
    }

    @Override
    public final void inject(AuthenticationFragment fragment) {
        injectAuthenticationFragment(fragment);
    }

    // The three guest screens are matched by type: GuestMeFragment goes to
    // injectGuestPromptFragment, GuestPuzzlesFragment to injectGuestSignInFragment and
    // GuestLessonsFragment to injectGuestOnboardingFragment. The target names do not follow the
    // fragment names, so the types are what tie each pair together.
    @Override
    public final void inject(GuestMeFragment fragment) {
        injectGuestPromptFragment(fragment);
    }

    // injectDialog is the name its interface declares. It forwards the puzzles guest screen.
    @Override
    public final void injectDialog(GuestPuzzlesFragment fragment) {
        injectGuestSignInFragment(fragment);
    }

    @Override
    public final void inject(GuestFragment fragment) {
        injectGuestFragment(fragment);
    }

    // injectFragment is likewise an interface name. It forwards the lessons guest screen.
    @Override
    public final void injectFragment(GuestLessonsFragment fragment) {
        injectGuestOnboardingFragment(fragment);
    }

    @Override
    public final void inject(SignupFragment fragment) {
        injectSignupFragment(fragment);
    }

    @Override
    public final void inject(SelectUsernameFragment fragment) {
        injectUsernameFragment(fragment);
    }

    @Override
    public final void inject(PassAndPlayFragment fragment) {
        injectPassAndPlayFragment(fragment);
    }

    // This overload and the next four carry no @Override, so the compiler does not check them
    // against any interface method. Each still forwards by type, the same way as the others.
    public final void inject(PlayFragment fragment) {
        injectPlayFragment(fragment);
    }

    public final void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
    }

    // The games-and-puzzles settings screen goes to injectSettingsPreferences, and the sounds
    // screen below goes to injectSettingsScreen.
    public final void inject(SettingsGamesAndPuzzlesFragment fragment) {
        injectSettingsPreferences(fragment);
    }

    public final void inject(SettingsSoundsFragment fragment) {
        injectSettingsScreen(fragment);
    }

    // The parameter type is SlowChessFragment2. Any other slow-chess fragment class would match
    // none of these overloads.
    public final void inject(SlowChessFragment2 fragment) {
        injectSlowChessFragment(fragment);
    }

    // The last four forwarders follow the same single-call pattern. Adding a screen means adding
    // an abstract injector above and, when its feature interface declares a method, a final
    // forwarder like these.
    @Override
    public final void inject(UpgradeWebSubManagementFragment fragment) {
        injectUpgradeFragment(fragment);
    }

    @Override
    public final void inject(PromotionCheckoutFragment fragment) {
        injectPromotionDialogFragment(fragment);
    }

    @Override
    public final void inject(VideoSearchBottomSheetFragment fragment) {
        injectVideoSearchFragment(fragment);
    }

    // The video tab host goes to injectVideoTabsFragment, which completes the 29 forwarders in
    // this class.
    @Override
    public final void inject(TabHostFragment fragment) {
        injectVideoTabsFragment(fragment);
    }
}
