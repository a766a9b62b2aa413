/*
 * Returns the lazy-list builder for the username screen: one row per state item, each drawn by
 * UsernameItemContent, optionally followed by a retry footer.
 */
package com.cydario.onboarding.presentation.signup.username

import androidx.compose.foundation.lazy.LazyListScope

internal fun UsernameListContent(
    state: SelectUsernameViewModel.State,
    onUsernameClick: (String) -> Unit,
    onRetryClick: () -> Unit,
): LazyListScope.() -> Unit =
    {
        val usernames = state.items
        val selectedUsername = state.selectedUsername
        items(
            count = usernames.size,
        ) { index ->
            UsernameItemContent(usernames, selectedUsername, onUsernameClick, index)
        }

        if (state is SelectUsernameViewModel.State.LoadedState && state.displayShowMore) {
            // The footer appears only in LoadedState when displayShowMore is true.
            item { FooterItemContent(onRetryClick) }
        }
    }
