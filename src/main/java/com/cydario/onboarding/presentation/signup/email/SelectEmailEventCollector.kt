package com.cydario.onboarding.presentation.signup.email

internal class SelectEmailEventCollector(private val viewModel: SelectEmailViewModel) {
    /**
     * Both tracking effects below are recorded the same way, by their message alone.
     */
    suspend fun collect(event: SelectEmailViewModel.Effect) {
        when (event) {
            is SelectEmailViewModel.Effect.StoreEmail -> {
                viewModel.emailValidation.storeEmail(event.email)
            }

            is SelectEmailViewModel.Effect.StoreOptInStatus -> {
                viewModel.emailValidation.storeOptInStatus(event.status)
            }

            is SelectEmailViewModel.Effect.Signup -> {
                viewModel.signUp(event)
            }

            is SelectEmailViewModel.Effect.TrackError -> {
                viewModel.onboardingStorage.track(event.message)
            }

            is SelectEmailViewModel.Effect.TrackEmailValidationError -> {
                viewModel.onboardingStorage.track(event.message)
            }

            is SelectEmailViewModel.Effect.NextStep -> {
                // Validation is completed and the store flag set before the upgrade event is
                // handed on; the user message is tracked last.
                viewModel.emailValidation.complete()
                viewModel.stateStore.set(true)
                viewModel.upgradeNavigator.onUpgradeEvent(event.endScreenEvent)
                viewModel.onboardingStorage.track(event.userMessage)
            }

            is SelectEmailViewModel.Effect.NavigateToTermsAndConditions -> {
                viewModel.onLoginListener.openTermsAndConditions()
            }

            is SelectEmailViewModel.Effect.NavigateBack -> {
                viewModel.onLoginListener.navigateBack()
            }
        }
    }
}
