/*
 * Carries out each effect from the select-email view model by calling the collaborators that the
 * view model exposes: onboarding storage, sign-up, analytics tracking, upgrade routing and app
 * navigation. Each effect type is handled in its own branch.
 */
package com.cydario.onboarding.presentation.signup.email

internal class SelectEmailEventCollector(private val viewModel: SelectEmailViewModel) {
    suspend fun collect(event: SelectEmailViewModel.Effect) {
        when (event) {
            is SelectEmailViewModel.Effect.StoreEmail -> {
                viewModel.onboardingStorage.setEmail(event.email)
            }

            is SelectEmailViewModel.Effect.StoreOptInStatus -> {
                viewModel.onboardingStorage.setMarketingOptIn(event.isOptedIn)
            }

            is SelectEmailViewModel.Effect.Signup -> {
                // The sign-up work goes back to the view model, which gets the whole effect.
                viewModel.signUp(event)
            }

            is SelectEmailViewModel.Effect.TrackError -> {
                // Both error effects are tracked the same way, each through the analytics event it
                // carries.
                viewModel.amplitudeTracker.trackEvent(event.analyticsEvent)
            }

            is SelectEmailViewModel.Effect.TrackEmailValidationError -> {
                viewModel.amplitudeTracker.trackEvent(event.analyticsEvent)
            }

            is SelectEmailViewModel.Effect.NextStep -> {
                // Sign-up is completed and the new user's session started before the upgrade event
                // is handed on; the completion is tracked last.
                viewModel.onboardingStorage.completeSignUp()
                viewModel.onLoginListener.initializeSession(true)
                viewModel.upgradeRouter.onUpgradeEvent(event.upgradeEventData)
                viewModel.amplitudeTracker.trackEvent(event.eventData)
            }

            is SelectEmailViewModel.Effect.NavigateToTermsAndConditions -> {
                // Leaving for terms and conditions pops the back stack to its root instead of
                // pushing a destination.
                viewModel.appRouter.popToRoot()
            }

            is SelectEmailViewModel.Effect.NavigateBack -> {
                viewModel.appRouter.popBackStack()
            }
        }
    }
}
