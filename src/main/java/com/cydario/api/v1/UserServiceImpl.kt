/*
 * Adapts InnerUserService to UserService by forwarding each call and applying observeOn, so
 * results and errors reach subscribers on the Android main thread and can update UI directly.
 * observeOn does not move the upstream network work itself.
 */
package com.cydario.api.v1

import com.cydario.api.model.LoginItem
import com.cydario.api.model.LoginParams
import com.cydario.api.model.SignUpItem
import com.cydario.api.model.SignUpParameters
import com.cydario.api.model.UserItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implementation of [UserService]
 */
internal class UserServiceImpl(
    private val service: InnerUserService
) : UserService {

    override fun getUserInfo(userName: String): Single<UserItem> {
        return service.getInfo(userName)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun signUp(item: SignUpParameters): Single<SignUpItem> {
        return service.signUp(item)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun login(username: String, password: String): Single<LoginItem> {
        return service.login(LoginParams(username, password, tags))
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        /**
         * Sent as the third LoginParams argument on every login, so callers of login cannot
         * override it.
         */
        private const val tags = "tactics,lesson"
    }

}
