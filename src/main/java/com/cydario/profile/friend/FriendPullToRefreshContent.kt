package com.cydario.profile.friend

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cydario.profile.FriendData
import com.cydario.utils_ui.compose.theme.AppTheme

/**
 * The padding values and callbacks are handed on unchanged to the grid content built below.
 */
class FriendPullToRefreshContent(
    val startPadding: Float,
    val endPadding: Float,
    val topPadding: Float,
    val uiState: FriendListViewModel.State,
    val onFriendClick: (FriendData) -> Unit,
    val onRemoveFriend: (FriendData) -> Unit,
    val onChallenge: (FriendData) -> Unit,
    val onMessage: (FriendData) -> Unit,
    val onRefresh: Function1<*, *>,
) : fi.n_2<b0.j_2, Composer, Int, Unit> {
    override fun invoke(box: b0.j_2, composer: Composer, flags: Int) {
        if (composer.p(flags and 1, (flags and 0x11) != 16)) {
            val columns = e0.b_2.a_2(272)
            val modifier = androidx.compose.foundation.layout.z_2.c(Modifier, 1.0f)
            // Start and end add the caller's padding to contentSpacing. The second value is zero,
            // and the fourth combines bottomSpacing with topPadding.
            val contentPadding = androidx.compose.foundation.layout.v_2.b(
                AppTheme.contentSpacing + startPadding,
                0.0f,
                AppTheme.contentSpacing + endPadding,
                AppTheme.bottomSpacing + topPadding,
                2,
            )
            val contentArrangement = b0.e_2.m(AppTheme.contentSpacing)
            val itemArrangement = b0.e_2.m(AppTheme.itemSpacing)
            // Rebuild the grid content only when one of its inputs changed.
            val changed = composer.L(uiState) or
                composer.L(onFriendClick) or
                composer.L(onRemoveFriend) or
                composer.L(onChallenge) or
                composer.L(onMessage) or
                composer.L(onRefresh)
            var content = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, so the first composition always
            // builds the content.
            if (changed || content === Composer.Empty) {
                content = FriendGridContent(
                    uiState,
                    onFriendClick,
                    onRemoveFriend,
                    onChallenge,
                    onMessage,
                    onRefresh,
                )
                // Stored so that later passes reuse the same instance while no input has changed.
                composer.updateRememberedValue(content)
            }
            e0.h_2.a(
                columns,
                modifier,
                null,
                contentPadding,
                itemArrangement,
                contentArrangement,
                null,
                false,
                null,
                content as Function1<*, *>,
                composer,
                48,
                0,
                916,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
