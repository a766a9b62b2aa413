/*
 * Declares the Retrofit endpoints for sign-in, sign-up and account checks; each suspend function
 * makes one HTTP call and returns the decoded body.
 */
package com.cydario.api.v1

import com.cydario.api.model.GoogleSignInParams
import com.cydario.api.model.LegalConditionsItem
import com.cydario.api.model.LoginItem
import com.cydario.api.model.LoginParams
import com.cydario.api.model.SignUpItem
import com.cydario.api.model.SignUpParameters
import com.cydario.api.model.ValidateEmailRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {
    @POST("/api/v5/login")
    suspend fun login(
        @Body params: LoginParams
    ): LoginItem

    @GET("/api/v1/users/usernames")
    suspend fun getUsernames(
        @Query("usernamesCount") count: Int
    ): List<String>

    /**
     * Posts to the same path as login and differs only in the body type sent.
     */
    @POST("/api/v5/login")
    suspend fun loginWithGoogle(
        @Body googleSignInParams: GoogleSignInParams
    ): LoginItem

    @GET("/api/v1/user/legal-conditions")
    suspend fun getLegalConditions(): LegalConditionsItem

    /**
     * The caller supplies the Idempotency-Key value, which is sent as a header beside the JSON
     * body.
     */
    @POST("/api/v1/register/account")
    suspend fun signUp(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body params: SignUpParameters
    ): SignUpItem

    /**
     * It declares no return type, so a success yields Unit and any response body is ignored.
     */
    @POST("/api/v2/register/validate-email")
    suspend fun validateEmail(@Body request: ValidateEmailRequest)
}
