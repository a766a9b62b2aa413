/*
 * Hilt-injected fragment showing a Compose congratulations screen in its DefeatBot state. The
 * start callback receives a Boolean answer. It logs a PlayBotEvent when onboarding analytics data
 * exists, resets the onboarding storage and pops the back stack. Only if the answer is true does
 * it then open the QWERTY bot game in ONBOARDING mode.
 */
package com.cydario.bots.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import com.cydario.analytics.event.onboarding.PlayBotEvent
import com.cydario.analytics.tracking.AmplitudeTracker
import com.cydario.bots.model.Bot
import com.cydario.bots.navigation.BotGameNavigationMode
import com.cydario.bots.navigation.BotsNavigator
import com.cydario.onboarding.model.OnboardingStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class DefeatBotFragment : BotsHiltFragment() {

    @Inject
    lateinit var onboardingTrackingDataProvider: OnboardingStorage

    @Inject
    lateinit var amplitudeTracker: AmplitudeTracker

    @Inject
    lateinit var botsRouter: BotsNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return content {
            CydaRioAppTheme {
                // The event is tracked before reset() is called, so it is built from the
                // onboarding data as it stood when the choice was made.
                CongratsAfterDailyPuzzle(
                    uiState = CongratsUiState.DefeatBot,
                    onStartClick = {
                        this@DefeatBotFragment.onboardingTrackingDataProvider.amplitudeData?.let { data ->
                            this@DefeatBotFragment.amplitudeTracker.trackEvent(
                                event = PlayBotEvent(
                                    data = data,
                                    accepted = it,
                                )
                            )
                        }
                        this@DefeatBotFragment.onboardingTrackingDataProvider.reset()
                        this@DefeatBotFragment.botsRouter.apply {
                            // The pop runs for both answers, so this screen is dismissed whether
                            // or not a game follows.
                            popBackStack()
                            if (it) {
                                showBotGame(Bot.QWERTY, BotGameNavigationMode.ONBOARDING)
                            }
                        }
                    }
                )
            }
        }
    }
}
