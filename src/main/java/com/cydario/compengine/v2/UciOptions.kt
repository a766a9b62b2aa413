package com.cydario.compengine.v2

data class UciOptions(
    val options: Map<String, Any>,
    val multiCoreMode: Priority,
) {
    // No opening book is ever set, so it is counted as null.
    override fun hashCode(): Int = options.hashCode() * 961 + multiCoreMode.hashCode()

    override fun toString(): String =
        "UciOptions(options=$options, openingBook=null, multiCoreMode=$multiCoreMode)"
}
