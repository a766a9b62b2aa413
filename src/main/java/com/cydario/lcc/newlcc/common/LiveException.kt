/*
 * Exception whose only content is the wrapped throwable, kept as its cause.
 */
package com.cydario.lcc.newlcc.common

class LiveException : Exception {

    constructor(t: Throwable) : super(t)
}
