/*
 * Callable wrapper that forwards a chosen avatar to the manager's setAvatar.
 */
package com.cydario.avatar.model

private class AvatarUpdateHandler(private val manager: AvatarManager) {
    suspend operator fun invoke(avatar: Avatar) {
        manager.setAvatar(avatar)
    }
}
