/*
 * Handles view model side effects on the fragment side; HideKeyboard calls hideKeyboard on the
 * fragment's view.
 */
package com.cydario.profile.friend

import com.cydario.utils.hideKeyboard

class FragmentStateCollector(private val fragment: FriendListFragment) :
    suspend (FriendListViewModel.SideEffect) -> Unit {
    override suspend fun invoke(value: FriendListViewModel.SideEffect) {
        when (value) {
            FriendListViewModel.SideEffect.HideKeyboard -> {
                // view is null before onCreateView returns or after the view is destroyed, and ?.
                // then skips the call.
                fragment.view?.hideKeyboard()
            }
        }
    }
}
