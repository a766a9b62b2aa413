/*
 * Chooses an image by avatar type. A url loads asynchronously and shows the default avatar as both
 * placeholder and error image. A resource is drawn directly, and any other source draws the
 * default avatar. Every branch uses the same size, rounded clip and crop scaling.
 */
package com.cydario.utils_ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import coil3.compose.AsyncImage
import com.cydario.R
import com.cydario.utils.chess.AvatarSource

/**
 * A user's avatar as a rounded square of [size]: loaded from its url, drawn from its resource, or
 * the default avatar.
 */
@Composable
fun AvatarImage(
    modifier: Modifier?,
    avatar: AvatarSource,
    size: Dp,
    cornerRadius: Dp,
) {
    // A null modifier is treated as Modifier. The size and clip are appended after the caller's
    // own modifiers.
    val shaped = (modifier ?: Modifier).size(size).clip(RoundedCornerShape(cornerRadius))
    when (avatar) {
        is AvatarSource.Url -> AsyncImage(
            model = avatar.url,
            contentDescription = null,
            modifier = shaped,
            placeholder = painterResource(R.drawable.ic_avatar_default),
            error = painterResource(R.drawable.ic_avatar_default),
            contentScale = ContentScale.Crop,
        )
        is AvatarSource.Resource -> Image(painterResource(avatar.imageRes), null, shaped, contentScale = ContentScale.Crop)
        else -> Image(painterResource(R.drawable.ic_avatar_default), null, shaped, contentScale = ContentScale.Crop)
    }
}
