/*
 * Turns a raw avatar string into an AvatarSource: null or empty gives Default, and anything else
 * is passed through urlFixer.resolve and wrapped as Url.
 */
package com.cydario.utils.chess

import com.cydario.backend.image_load.ImageUrlResolver

class AvatarSourceFactory(
    private val urlFixer: ImageUrlResolver,
) {
    fun createAvatarSource(avatarStr: String?): AvatarSource = when {
        avatarStr.isNullOrEmpty() -> AvatarSource.Default
        else -> AvatarSource.Url(urlFixer.resolve(avatarStr))
    }
}
