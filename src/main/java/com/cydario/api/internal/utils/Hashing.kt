/*
 * Holds version and encoded string constants, computes a lower-case hex SHA-1 digest of a string
 * encoded as ISO-8859-1, and builds a user-agent string from an API key. No mutable state is
 * shared, so the calls need no particular order.
 */
package com.cydario.api.internal.utils

import com.cydario.api.ApiKey
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Hashing {
    const val sdkVersion = "2.4.1"

    /**
     * Both parts are constants, so this concatenation happens at compile time and yields the
     * single constant "2.4.XDEV".
     */
    const val devVersion = "2.4." + "XDEV"

    const val encodedConstant = "YjAxNmIwMDVkYzYyOWMyMjgwZTA3YmEwZWY3MzgwNjk0ZDAzZDg4ZTZlMGJhZTQ5ZDczMGE4YWNjY2MwOTMwOA=="

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    public fun sha1Hex(text: String): String {
        val digest = MessageDigest.getInstance("SHA-1")
        val charset = Charset.forName("iso-8859-1")

        val bytes = text.toByteArray(charset)

        // Only the first text.length bytes are hashed, so the byte count comes from the character
        // count of the input.
        digest.update(bytes, 0, text.length)

        return toHex(digest.digest())
    }

    @JvmStatic
    public fun buildUserAgent(apiKey: ApiKey): String {
        // The suffix is appended directly after the fixed prefix, with no separator added.
        return "CydaRioAndroid${apiKey.userAgentSuffix()}"
    }

    // Lower-case hex, two digits per byte, high nibble first.
    private fun toHex(data: ByteArray): String {
        val r = StringBuilder()
        for (b in data) {
            var i = 2
            // Shifting with ushr and then masking with 0xF removes the sign extension from toInt,
            // so byte 0xAF (-81) gives 0xA here and 0xF below, which is written as "af".
            var halfByte = (b.toInt() ushr 4) and 0xF
            var two_halfs = 0
            do {
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    r.append(('0'.code + halfByte).toChar())
                } else {
                    r.append(('a'.code + (halfByte - 10)).toChar())
                }
                halfByte = b.toInt() and 0xF
                // The loop runs exactly twice: the first pass writes the high nibble and the
                // second writes the low nibble.
                if (++two_halfs < i){
                    continue
                }else{
                    break
                }
            } while (true)
        }
        return r.toString()
    }
}
