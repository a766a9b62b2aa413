/*
 * Retrofit interface for user lookup, registration and login; each call returns an RxJava Single,
 * and both POSTs send their parameters as the request body.
 */
package com.cydario.api.v1

import com.cydario.api.model.LoginItem
import com.cydario.api.model.LoginParams
import com.cydario.api.model.SignUpItem
import com.cydario.api.model.SignUpParameters
import com.cydario.api.model.UserItem
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InnerUserService {

    /**
     * The username is inserted into the path, and Retrofit URL-encodes it by default.
     */
    @GET("v1/get_user_info/{username}")
    fun getUserInfo(@Path("username") userName: String): Single<UserItem>

    @POST("v1/register/account")
    fun register(@Body parameters: SignUpParameters): Single<SignUpItem>

    @POST("v4/login")
    fun login(@Body loginParams: LoginParams): Single<LoginItem>
}
