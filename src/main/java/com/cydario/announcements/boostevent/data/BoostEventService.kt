package com.cydario.announcements.boostevent.data

import zj.f_2

interface BoostEventService {
    /**
     * The result is nullable, so callers must handle a null response.
     */
    @f_2("/api/v1/rewards/boost-event")
    suspend fun getBoostEvent(): BoostEventResponse?
}
