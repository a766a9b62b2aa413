/*
 * Builds cache keys for "android.resource" images from the image plus the night-mode bits of
 * uiMode, keeping day and night variants apart. Other formats return null, and data that is not
 * AssetImageFormat fails the cast.
 */
package app.resources

import android.content.res.Configuration
import c9.AssetImageFormat
import q9.ResourceScope

class ResourceKeyProvider : KeyResolver {
    override fun resourceKey(data: Any, scope: ResourceScope): String? {
        val imageFormat = data as AssetImageFormat
        if (imageFormat.imageFormat == "android.resource") {
            val uiMode = scope.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return "${imageFormat}:${uiMode}"
        }
        return null
    }
}
