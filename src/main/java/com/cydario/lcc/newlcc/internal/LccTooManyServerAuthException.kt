package com.cydario.lcc.newlcc.internal

private class LccTooManyServerAuthException(throwable: Throwable?) : Exception(throwable)
