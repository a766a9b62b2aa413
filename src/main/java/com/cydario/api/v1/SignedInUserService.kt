/*
 * Exposes the signed-in user's data from SignedInUserApi in two styles: info as a suspend call run
 * in the injected scope's context, and ratings as a Single delivered on the Android main thread.
 */
package com.cydario.api.v1

import com.cydario.api.model.UserInfoItem
import com.cydario.api.model.UserRatingItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SignedInUserService @Inject constructor(
    private val api: SignedInUserApi,
    private val scope: CoroutineScope
) {
    suspend fun getUserInfo(): UserInfoItem = withContext(scope.coroutineContext) {
        api.getUserInfo()
    }

    fun getUserRatings(): Single<UserRatingItem> =
        api.getUserRatings()
            .observeOn(AndroidSchedulers.mainThread())
}
