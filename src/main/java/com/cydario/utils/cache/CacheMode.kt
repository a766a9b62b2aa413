/*
 * Two constants with no fields or behaviour, in declaration order.
 */
package com.cydario.utils.cache

enum class CacheMode {
    Cache,
    Persistent,
}
