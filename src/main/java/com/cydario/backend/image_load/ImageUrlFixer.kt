/*
 * Holds the URL scheme that the image URL fixer applies.
 */
package com.cydario.backend.image_load

const val SCHEME = "https"
