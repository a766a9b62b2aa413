/*
 * Lists the classifications a Move can carry, each tied to the integer written on the wire, and
 * supplies the adapter that maps those integers back to constants.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class MoveClassification(override val value: Int) : WireEnum {
    MOVE_CLASSIFICATION_UNSPECIFIED(0),
    MOVE_CLASSIFICATION_BOOK(1),
    MOVE_CLASSIFICATION_BRILLIANT(2),
    MOVE_CLASSIFICATION_GREAT_FIND(3),
    MOVE_CLASSIFICATION_BEST(4),
    MOVE_CLASSIFICATION_EXCELLENT(5),
    MOVE_CLASSIFICATION_GOOD(6),
    MOVE_CLASSIFICATION_INACCURACY(7),
    MOVE_CLASSIFICATION_MISTAKE(8),
    MOVE_CLASSIFICATION_BLUNDER(9),
    MOVE_CLASSIFICATION_MISSED(10),
    MOVE_CLASSIFICATION_FORCED(11),
    /**
     * The numbers jump from 11 to 20, so 12 through 19 name no constant.
     */
    MOVE_CLASSIFICATION_TRICKY(20);

    companion object {
        /**
         * MOVE_CLASSIFICATION_UNSPECIFIED is handed to EnumAdapter as the default value for this
         * proto3 enum.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<MoveClassification> = object : EnumAdapter<MoveClassification>(
            MoveClassification::class,
            Syntax.PROTO_3,
            MOVE_CLASSIFICATION_UNSPECIFIED
        ) {
            // Returns null for any number with no constant, such as 15 or -1; Move.decode then
            // keeps that number as an unknown field.
            override fun fromValue(value: Int): MoveClassification? {
                return when (value) {
                    0 -> MOVE_CLASSIFICATION_UNSPECIFIED
                    1 -> MOVE_CLASSIFICATION_BOOK
                    2 -> MOVE_CLASSIFICATION_BRILLIANT
                    3 -> MOVE_CLASSIFICATION_GREAT_FIND
                    4 -> MOVE_CLASSIFICATION_BEST
                    5 -> MOVE_CLASSIFICATION_EXCELLENT
                    6 -> MOVE_CLASSIFICATION_GOOD
                    7 -> MOVE_CLASSIFICATION_INACCURACY
                    8 -> MOVE_CLASSIFICATION_MISTAKE
                    9 -> MOVE_CLASSIFICATION_BLUNDER
                    10 -> MOVE_CLASSIFICATION_MISSED
                    11 -> MOVE_CLASSIFICATION_FORCED
                    20 -> MOVE_CLASSIFICATION_TRICKY
                    else -> null
                }
            }
        }
    }
}
