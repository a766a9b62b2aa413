/*
 * Maps each authentication navigation effect to a single call. Saving the host and restarting, and
 * token login, go back to the view model. The login, home and signup effects go through the view
 * model's router or login listener. Username, password, authentication source and signup method
 * are passed on from the effect unchanged.
 */
package com.cydario.onboarding.presentation.authentication

class AuthenticationEffectCollector(
    private val viewModel: AuthenticationViewModel,
) {

    suspend operator fun invoke(effect: AuthenticationViewModel.NavigationEffect) {
        when (effect) {
            is AuthenticationViewModel.NavigationEffect.SaveHostAndRestartTheApp -> viewModel.saveHostAndRestart(effect)
            AuthenticationViewModel.NavigationEffect.NavigateToLogin -> viewModel.onboardingRouter.openLogin()
            AuthenticationViewModel.NavigationEffect.NavigateHome -> viewModel.loginListener.onLoginFinished(false)
            is AuthenticationViewModel.NavigationEffect.NavigateToLoginWithCredentials -> viewModel.onboardingRouter.loginWithCredentials(
                effect.username,
                effect.password
            )
            is AuthenticationViewModel.NavigationEffect.NavigateToSignup -> viewModel.onboardingRouter.openUserTypeSignup(
                effect.authenticationSource,
                effect.signupMethod
            )
            is AuthenticationViewModel.NavigationEffect.SignInTokenLogin -> viewModel.performLogin(effect)
        }
    }
}
