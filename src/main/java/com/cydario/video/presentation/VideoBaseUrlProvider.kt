/*
 * Supplies the two base addresses that VideoUrlResolver joins relative paths onto.
 */
package com.cydario.video.presentation

interface VideoBaseUrlProvider {
    val streamBaseUrl: String
    val fileBaseUrl: String
}
