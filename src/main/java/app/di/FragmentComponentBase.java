package app.di;

import com.cydario.avatar.presentation.intro.AvatarIntroFragment;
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
import com.cydario.onboarding.presentation.guest.GuestPuzzlesFragment2;
import com.cydario.onboarding.presentation.signup.SignupFragment;
import com.cydario.onboarding.presentation.signup.username.SelectUsernameFragment;
import com.cydario.passandplay.PassAndPlayFragment;
import com.cydario.play.PlayFragment;
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment;
import com.cydario.puzzles.presentation.worldmap.solve.WorldSolveFragment;
import com.cydario.settings.SettingsFragment;
import com.cydario.settings.SettingsFragment2;
import com.cydario.settings.SettingsSoundsFragment;
import com.cydario.slowchess.presentation.SlowChessFragment2;
import com.cydario.upgrade.presentation.UpgradeFragment;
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
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    public abstract void injectAuthenticationFragment(AuthenticationFragment fragment);

    public abstract void injectAvatarIntroFragment(AvatarIntroFragment fragment);

    public abstract void injectBotsFragment(DefeatBotFragment fragment);

    public abstract void injectBotsGameFragment(BotGameFragment fragment);

    public abstract void injectBotSelectionFragment(BotSelectionFragment fragment);

    public abstract void injectChessboardPlayer(SideSelectionDialogFragment fragment);

    public abstract void injectGameReviewFragment(GameReviewFragment fragment);

    public abstract void injectGuestFragment(GuestFragment fragment);

    public abstract void injectGuestOnboardingFragment(GuestLessonsFragment fragment);

    public abstract void injectGuestPromptFragment(GuestPuzzlesFragment2 fragment);

    public abstract void injectGuestSignInFragment(GuestPuzzlesFragment fragment);

    public abstract void injectLearnFragment(LearnFragment fragment);

    public abstract void injectLearnToPlayFragment(LearnToPlayFragment fragment);

    public abstract void injectLessonTestFragment(LessonTestFragment fragment);

    public abstract void injectLiveChessGameFragment(LiveChessGameFragment fragment);

    public abstract void injectMyGamesFragment(MyGamesFragment fragment);

    public abstract void injectNavigationFragment(LoggedInBottomBar fragment);

    public abstract void injectNavigationHelper(BottomNavigationHostFragment fragment);

    public abstract void injectOnboardingFragment(OnboardingFragment fragment);

    public abstract void injectPassAndPlayFragment(PassAndPlayFragment fragment);

    public abstract void injectPlayFragment(PlayFragment fragment);

    public abstract void injectPromotionDialogFragment(PromotionCheckoutFragment fragment);

    public abstract void injectPuzzleSolveFragment(WorldSolveFragment fragment);

    public abstract void injectSettingsFragment(SettingsFragment fragment);

    public abstract void injectSettingsPreferences(SettingsFragment2 fragment);

    public abstract void injectSettingsScreen(SettingsSoundsFragment fragment);

    public abstract void injectSignupFragment(SignupFragment fragment);

    public abstract void injectSlowChessFragment(SlowChessFragment2 fragment);

    public abstract void injectUpgradeFragment(UpgradeFragment fragment);

    public abstract void injectUsernameFragment(SelectUsernameFragment fragment);

    public abstract void injectVideoSearchFragment(VideoSearchBottomSheetFragment fragment);

    public abstract void injectVideoTabsFragment(TabHostFragment fragment);

    public abstract void injectWorldMapFragment(WorldMapFragment fragment);

    @Override
    public final void inject(BottomNavigationHostFragment fragment) {
        injectNavigationHelper(fragment);
    }

    @Override
    public final void inject(LoggedInBottomBar fragment) {
        injectNavigationFragment(fragment);
    }
}
