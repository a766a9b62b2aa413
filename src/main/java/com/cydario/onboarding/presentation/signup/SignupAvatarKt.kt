/*
 * Draws a centered column on the avatar-section background that holds an animated avatar tile with
 * the username label beneath it. The avatar argument is written into an avatar state that
 * AvatarAnimation reads. The caller's AvatarViewModel is passed straight to the animation as its
 * controller, so this composable only lays out and feeds data.
 */
package com.cydario.onboarding.presentation.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cydario.avatar.model.Avatar
import com.cydario.avatar.presentation.AvatarViewModel
import com.cydario.avatar.presentation.composables.AvatarAnimation
import com.cydario.avatar.presentation.composables.AvatarAnimationConfiguration
import com.cydario.avatar.presentation.composables.AvatarIdlePose
import com.cydario.avatar.presentation.composables.rememberAvatarState
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.theme.AppTheme
import com.cydario.utils_ui.compose.theme.Dimens

/**
 * Shows the avatar animation above the username label. A null avatar is handed unchanged to the
 * avatar state; a null username shows an empty label.
 */
@Composable
fun AnimatedAvatar(
    animationController: AvatarViewModel,
    modifier: Modifier,
    avatar: Avatar?,
    username: String?
) {
    Column(
        modifier = modifier
            .background(AppTheme.avatarSectionBackground)
            .padding(horizontal = Dimens.horizontalPadding)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val avatarState = rememberAvatarState()
        // This runs on every recomposition of the column, not just the first, so the state is
        // handed the current avatar argument each time the caller passes a new one.
        avatarState.updateAvatar(avatar)
        // One shape object is shared by the background and the clip, so the painted rounded
        // rectangle and the clipped drawing area have identical 16 dp corners.
        val shape = RoundedCornerShape(16.dp)
        // The tile is a fixed 136 dp square, and the configuration always asks for the FRONT idle
        // pose, whatever the avatar.
        AvatarAnimation(
            avatarState,
            Modifier
                .size(136.dp)
                .background(AppTheme.avatarBackground, shape)
                .clip(shape),
            AvatarAnimationConfiguration(orientation = AvatarIdlePose.FRONT),
            animationController
        )

        UsernameLabel(username = username.orEmpty())
    }
}
