/*
 * Maps the locale wire numbers 0 to 12 to enum constants. The adapter decodes through the
 * companion fromValue, whose when table returns null for any other number, and EnumAdapter handles
 * that null as an unknown value, with LOCALE_UNSPECIFIED as the default.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/** Proto enum of the supported locales. */
enum class Locale(
    override val value: Int,
) : WireEnum {
    /**
     * Numbers are the wire values: renaming is harmless on the wire, renumbering changes what
     * stored bytes decode to.
     */
    LOCALE_UNSPECIFIED(0),
    LOCALE_DE_DE(1),
    LOCALE_EN_US(2),
    LOCALE_ES_ES(3),
    LOCALE_FR_FR(4),
    LOCALE_IT_IT(5),
    LOCALE_PL_PL(6),
    LOCALE_PT_PT(7),
    LOCALE_RU_RU(8),
    LOCALE_TR_TR(9),
    LOCALE_AR_SA(10),
    LOCALE_ID_ID(11),
    LOCALE_KO_KR(12),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Locale> = object : EnumAdapter<Locale>(
            Locale::class, 
            Syntax.PROTO_3,
            LOCALE_UNSPECIFIED
        ) {
            // The adapter and Java callers go through the same table.
            override fun fromValue(value: Int): Locale? = Locale.fromValue(value)
        }

        /**
         * Lets Java call Locale.fromValue without going through Companion.
         */
        @JvmStatic
        fun fromValue(value: Int): Locale? = when (value) {
            0 -> LOCALE_UNSPECIFIED
            1 -> LOCALE_DE_DE
            2 -> LOCALE_EN_US
            3 -> LOCALE_ES_ES
            4 -> LOCALE_FR_FR
            5 -> LOCALE_IT_IT
            6 -> LOCALE_PL_PL
            7 -> LOCALE_PT_PT
            8 -> LOCALE_RU_RU
            9 -> LOCALE_TR_TR
            10 -> LOCALE_AR_SA
            11 -> LOCALE_ID_ID
            12 -> LOCALE_KO_KR
            else -> null
        }
    }
}
