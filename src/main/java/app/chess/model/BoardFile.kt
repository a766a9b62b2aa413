/*
 * Maps the eight board files, plus an unspecified zero value, to fixed proto3 enum numbers, and
 * supplies the adapter that turns those numbers back into constants.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BoardFile(
    override val value: Int,
) : WireEnum {
    FILE_UNSPECIFIED(0),
    FILE_A(1),
    FILE_B(2),
    FILE_C(3),
    FILE_D(4),
    FILE_E(5),
    FILE_F(6),
    FILE_G(7),
    FILE_H(8),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BoardFile> = object : EnumAdapter<BoardFile>(
            BoardFile::class,
            Syntax.PROTO_3,
            FILE_UNSPECIFIED
        ) {
            // Only numbers 0 through 8 resolve. Any other number, such as 9, returns null, and the
            // EnumAdapter decode path reports that as EnumConstantNotFoundException.
            override fun fromValue(`value`: Int): BoardFile? = when (value) {
                0 -> FILE_UNSPECIFIED
                1 -> FILE_A
                2 -> FILE_B
                3 -> FILE_C
                4 -> FILE_D
                5 -> FILE_E
                6 -> FILE_F
                7 -> FILE_G
                8 -> FILE_H
                else -> null
            }
        }
    }
}
