/*
 * Maps the wire numbers 0 to 2 to path kinds, and ADAPTER decodes them as proto3 enums with
 * UNSPECIFIED (0) as the default.
 */
package app.puzzle

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The kind of a puzzle world path: the story worlds or the endless rainbow road.
 */
enum class PuzzleWorldPathType(
    override val value: Int,
) : WireEnum {
    PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED(0),
    PUZZLE_WORLD_PATH_TYPE_STORY(1),
    PUZZLE_WORLD_PATH_TYPE_RAINBOW_ROAD(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PuzzleWorldPathType> = object : EnumAdapter<PuzzleWorldPathType>(
            PuzzleWorldPathType::class, Syntax.PROTO_3, PUZZLE_WORLD_PATH_TYPE_UNSPECIFIED
        ) {
            // Linear scan of entries. A number with no entry, such as 3, returns null, and the
            // adapter's decode then reports it as an unknown constant.
            override fun fromValue(value: Int): PuzzleWorldPathType? = entries.firstOrNull { it.value == value }
        }
    }
}
