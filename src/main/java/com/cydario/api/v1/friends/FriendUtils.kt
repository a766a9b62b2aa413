package com.cydario.api.v1.friends

import kotlin.jvm.internal.Intrinsics
import search.SearchContract

// Fails with a NullPointerException naming [value] when [searchContract] is null, else returns a new empty list.
fun createArrayList(searchContract: SearchContract?, value: String): ArrayList<Any> {
    Intrinsics.checkNotNullParameter(searchContract, value)
    val arr = ArrayList<Any>()

    return arr
}

/**
 * The flag is written as text between the two strings, e.g. ("a", "b", true) gives "atrueb".
 */
fun concatWithFlag(first: String, last: String, flag: Boolean): String {
    val sb = StringBuilder(first)
    sb.append(flag)
    sb.append(last)

    return sb.toString()
}
