/*
 * Immutable stroke style with value equality over width, miter, cap, join and path effect.
 */
package drawing

import s1.PathEffect

/**
 * cap and join are plain integer codes. toString reads cap 0, 1 and 2 as Butt, Round and Square,
 * and join 0, 1 and 2 as Miter, Round and Bevel, with any other number shown as Unknown.
 */
class Stroke(
    val width: Float,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
    val pathEffect: PathEffect? = null
) : DrawStyle() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        return width == other.width &&
            miter == other.miter &&
            cap == other.cap &&
            join == other.join &&
            pathEffect == other.pathEffect
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        // A null pathEffect contributes 0, consistent with equals, where two null effects compare
        // equal.
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(" +
            "width=$width, " +
            "miter=$miter, " +
            "cap=${
                when (cap) {
                    0 -> "Butt"
                    1 -> "Round"
                    2 -> "Square"
                    else -> "Unknown"
                }
            }, " +
            "join=${
                when (join) {
                    0 -> "Miter"
                    1 -> "Round"
                    2 -> "Bevel"
                    else -> "Unknown"
                }
            }, " +
            "pathEffect=$pathEffect" +
            ")"
    }
}
