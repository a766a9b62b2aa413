/*
 * Writes the default Avatar to JSON and reads it back, expecting a value equal to the original.
 */
package com.cydario.avatar.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class AvatarJsonAdapterTest {

    @Test
    fun defaultAvatarSurvivesTheGeneratedAdaptersRoundTrip() {
        val adapter = Moshi.Builder().build().adapter(Avatar::class.java)
        val avatar = Avatar.getDefault()

        assertEquals(avatar, adapter.fromJson(adapter.toJson(avatar)))
    }
}
