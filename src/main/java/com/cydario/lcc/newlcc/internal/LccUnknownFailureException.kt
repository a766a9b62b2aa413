package com.cydario.lcc.newlcc.internal

private class LccUnknownFailureException(throwable: Throwable?) : Exception(throwable)
