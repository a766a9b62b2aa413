package com.cydario.utils.cache

import dj.h0_2
import zj.f_2
import zj.w_2
import zj.y_2

internal interface AssetApi {
    /**
     * Callers treat any exception from this call as a failed download, apart from cancellation.
     */
    @f_2
    @w_2
    suspend fun fetchAsset(@y_2 url: String): h0_2
}
