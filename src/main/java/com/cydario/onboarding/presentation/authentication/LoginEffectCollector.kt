/*
 * Maps each login effect to one call. Login goes to the view model, home goes to its login
 * listener, and the forgot-username effect opens a tab through its app router.
 */
package com.cydario.onboarding.presentation.authentication

class LoginEffectCollector(
    private val viewModel: LoginViewModel,
) {

    suspend operator fun invoke(effect: LoginViewModel.Effect) {
        when (effect) {
            is LoginViewModel.Effect.Login -> viewModel.login(effect)
            LoginViewModel.Effect.NavigateHome -> viewModel.onLoginListener.onLoginFinished(false)
            is LoginViewModel.Effect.NavigateToForgotUsername -> viewModel.appRouter.navigateToTab(effect.title, effect.link)
        }
    }
}
