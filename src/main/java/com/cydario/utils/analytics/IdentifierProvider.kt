/*
 * Supplies a nullable analytics id, so callers must handle null.
 */
package com.cydario.utils.analytics

interface IdentifierProvider {
    val analyticsId: String?
}
