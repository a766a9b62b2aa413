/*
 * Tests that NotificationParserImpl reads string and long values by key from a push-data map.
 */
package com.cydario.notifications

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NotificationParserImplTest {
    private val parser = NotificationParserImpl()
    private val data = mapOf("game_id" to "12345", "sender" to "bob", "move" to "e4")

    @Test
    fun readsValuesFromPushData() {
        assertEquals("bob", parser.getStringValue("sender", data))
        assertEquals(12345L, parser.getLongValue("game_id", data))
    }

    @Test
    fun missingOrNonNumericValuesGiveNoNumber() {
        // A missing key gives an empty string here, while getLongValue gives null for a missing or
        // non-numeric value.
        assertEquals("", parser.getStringValue("opponent", data))
        assertNull(parser.getLongValue("move", data))
        assertNull(parser.getLongValue("opponent", data))
    }
}
