package com.cydario.puzzles.presentation.worldmap

class ScaleGraphicsLayer(
    private val animatedScale: q.c_2<Float, *>,
    private val size: Long,
) : (s1.n1_2) -> Unit {
    override fun invoke(p1: s1.n1_2) {
        // One value drives both scale setters, so scaling stays uniform.
        val scale = (animatedScale.k() as Number).toFloat()
        p1.n(scale)
        p1.B(scale)
        // Pivot at the given point relative to the layer size, or the centre while the size is unknown
        val origin = if (Float.fromBits((p1.e() shr 32).toInt()) > 0f &&
            Float.fromBits((p1.e() and 0xffffffffL).toInt()) > 0f
        ) {
            s1.o2_2.a(
                (Float.fromBits((size shr 32).toInt()) / Float.fromBits((p1.e() shr 32).toInt())).coerceIn(0f, 1f),
                (Float.fromBits((size and 0xffffffffL).toInt()) / Float.fromBits((p1.e() and 0xffffffffL).toInt())).coerceIn(0f, 1f),
            )
        } else {
            s1.n2_2.a()
        }
        p1.E0(origin)
    }
}
