/*
 * Forwards each collected avatar to the manager's onNewAvatar handler.
 */
package com.cydario.avatar.model

class AvatarManagerEquipCollector(private val manager: AvatarManager) {
    suspend operator fun invoke(it: Avatar) {
        manager.onNewAvatar(it)
    }
}
