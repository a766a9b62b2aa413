/*
 * Passes each collected avatar on to the manager's sendNewAvatar method.
 */
package com.cydario.avatar.model

class AvatarManagerStartCollector(private val manager: AvatarManager) {
    suspend operator fun invoke(it: Avatar) {
        manager.sendNewAvatar(it)
    }
}
