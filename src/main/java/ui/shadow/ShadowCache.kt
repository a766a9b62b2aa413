/*
 * Caches CachedShadow objects per shape, size, layout direction, density and spec. Each lookup
 * rewrites one reusable ShadowKey under the object's lock. On a miss, it builds the shape's
 * outline and stores the new shadow under a copy of that key. clear resets both the map and the
 * reusable key.
 */
package ui.shadow

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import n.e0_2

/**
 * Thread-safe cache of shadows, keyed by shape, size and rendering parameters.
 */
internal class ShadowCache : ShadowCacheApi, ShadowCacheHolder {
    /**
     * Created lazily on the first getShadow call.
     */
    private var cache: e0_2<ShadowKey, CachedShadow>? = null
    private var lastKey: ShadowKey? = null

    override fun getShadow(
        shape: Shape,
        size: Size,
        layoutDirection: LayoutDirection,
        density: DrawScope,
        spec: ShadowSpec
    ): CachedShadow = synchronized(this) {
        // The lookup key is reused between calls; only a copy of it is stored in the cache.
        if (lastKey == null) {
            // The placeholder values are overwritten right below before the key is used.
            lastKey = ShadowKey(
                shape = RectangleShape,
                size = Size.Zero,
                layoutDirection = LayoutDirection.Ltr,
                density = 1f,
                shadow = null
            )
        }

        // Every lookup field is written here, so the key always reflects the current arguments.
        // Because ShadowKey is a data class, its equality uses all five fields.
        lastKey!!.apply {
            this.size = size
            this.shape = shape
            this.layoutDirection = layoutDirection
            this.density = density.density
            this.shadow = spec
        }

        if (cache == null) {
            cache = e0_2(null)
        }

        var shadow = cache!!.e(lastKey!!)

        // A null result leads to building a new outline from the shape at this size, direction and
        // density.
        if (shadow == null) {
            val outline = shape.createOutline(size, layoutDirection, density)
            shadow = CachedShadow(spec, outline)
            if (cache == null) {
                cache = e0_2(null)
            }
            // The copy matters: lastKey is overwritten on the next call, and storing it directly
            // would silently change the stored key.
            cache!!.n(lastKey!!.copy(), shadow)
        }
        shadow
    }

    override fun createPainter(shape: Shape, spec: ShadowSpec): ShadowPainter {
        return ShadowPainter(shape, spec, this)
    }

    /**
     * Resetting lastKey makes the next getShadow create a fresh key object.
     */
    override fun clear() = synchronized(this) {
        cache?.h()
        lastKey = null
    }

    /**
     * Cache key consisting of shape, size, and rendering parameters.
     */
    data class ShadowKey(
        var shape: Shape,
        var size: Size,
        var layoutDirection: LayoutDirection,
        var density: Float,
        var shadow: ShadowSpec?
    )
}
