/*
 * Counts how many bytes a String, or a range of it, takes in UTF-8 without encoding it. It sorts
 * each UTF-16 char by code range and steps over surrogate pairs as a single unit.
 */
package com.cydario.lessons.presentation.test.complete

fun utf8Length(s: String): Long {
    return utf8Length(s, 0, s.length)
}

/**
 * Returns the number of bytes required to encode the string into UTF-8.
 */
fun utf8Length(
    input: String,
    beginIndex: Int,
    endIndex: Int
): Long {
    // An empty range (beginIndex == endIndex) skips the loop and returns 0.
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= input.length) { "endIndex > string.length: $endIndex > ${input.length}" }
    var pos = beginIndex
    var sum: Long = 0
    while (pos < endIndex) {
        when (val c = input[pos].code) {
            in 0..0x7f -> {
                sum++
                pos++
            }
            in 0x80..0x7ff -> {
                sum += 2
                pos++
            }
            in 0xd800..0xdfff -> {
                // At the end of the range there is no next char, so 0 stands in for it and the
                // check below fails. That counts a trailing high surrogate as unpaired.
                val low = if (pos + 1 < endIndex) input[pos + 1].code else 0
                // A low surrogate appearing first, or a high surrogate with no low one after it,
                // counts as 1 byte. A valid pair such as an emoji counts 4 bytes and consumes both
                // chars.
                if (c > 0xdbff || low !in 0xdc00..0xdfff) {
                    sum++
                    pos++
                } else {
                    sum += 4
                    pos += 2
                }
            }
            else -> {
                // The remaining chars, 0x800–0xFFFF excluding surrogates, need 3 bytes; for
                // example '€' (0x20AC) counts 3.
                sum += 3
                pos++
            }
        }
    }
    return sum
}

const val DEFAULT_FLAGS: Int = 0
