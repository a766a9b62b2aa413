/*
 * Lists bot identities, each paired with a lowercase code string. Parcelling writes the constant
 * name, not the code, and reading uses valueOf on that name. fromCode does the separate mapping
 * from a code back to its constant.
 */
package com.cydario.bots.model

import android.os.Parcel
import android.os.Parcelable

enum class Bot(val code: String) : Parcelable {
    QWERTY("qwerty"),
    REBOOT("reboot"),
    SAFE_MODE("safemode"),
    KILOBYTE("kilobyte"),
    HYPER_LINK("hyperlink"),
    OVERRIDE("override"),
    QUAD_CORE("quadcore"),
    FIREWALL("firewall"),
    CIRCUIT_BREAKER("circuitbreaker"),
    MEGAHERTZ("megahertz"),

    SHELLEY_SHARK("shelley-shark"),
    OLIVER_OWL("oliver-owl"),
    BOB_MONKEY("bob-monkey"),
    ELLY_ELEPHANT("elly-elephant"),
    PEDRO_PENGUIN("pedro-penguin"),
    TIKI_TIGER("tiki-tiger"),
    MISS_PICKLES("miss-pickles"),
    ZIGGY("ziggy"),
    LITTLE_GOTHAM("little-gotham"),

    FUN_JUDIT("fun-judit"),
    IVETTE_GARCIA("ivette-garcia"),
    JAMES_CANTY("james-canty"),
    JORGE_CORI("jorge-cori"),

    MIKE("mike"),
    MIKE_6("mike6"),
    MIKE_8("mike8"),
    MIKE_10("mike10"),
    MIKE_14("mike14"),
    MIKE_18("mike18"),

    TANI("tani"),
    VISHY("vishy");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because the name goes into the parcel, renaming a constant stops createFromParcel from
        // matching a name written earlier, while changing only the code is harmless here.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bot> = object : Parcelable.Creator<Bot> {
            override fun createFromParcel(parcel: Parcel): Bot {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Bot?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A linear scan over entries, where an unknown code throws NoSuchElementException instead
         * of returning null; for example, fromCode("mike7") throws.
         */
        fun fromCode(code: String): Bot = entries.first { it.code == code }
    }
}
