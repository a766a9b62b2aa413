package com.cydario.onboarding.presentation.signup.username

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Returns a builder for a lazy list: one row per username, plus an optional footer.
 */
fun UsernameListContent(
    state: SelectUsernameViewModel.State,
    onUsernameClick: (String) -> Unit,
    onRetryClick: () -> Unit,
): LazyListScope.() -> Unit =
    {
        val usernames = state.getItems()
        val selectedUsername = state.getSelectedUsername()
        items(
            count = usernames.size,
        ) { index ->
            UsernameItemContent(usernames, selectedUsername, onUsernameClick, index)
        }

        if (state is SelectUsernameViewModel.State.LoadedState && state.isDisplayShowMore()) {
            // The footer appears only in LoadedState when isDisplayShowMore() is true.
            item { FooterItemContent(onRetryClick) }
        }
    }
