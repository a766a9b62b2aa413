/*
 * Hashes text with SHA-1 and returns the digest as hex.
 */
package com.cydario.api.internal.utils

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object Sha1Utils {

    // Lowercase hex SHA-1 digest of the UTF-8 bytes of the text
    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun sha1Hex(text: String): String {
        val hex = MessageDigest.getInstance("SHA-1").apply {
            update(text.toByteArray(Charsets.UTF_8))
        }.digest()
            .fold("") { digits, byte -> digits + "%02x".format(byte) }
        return hex
    }
}
