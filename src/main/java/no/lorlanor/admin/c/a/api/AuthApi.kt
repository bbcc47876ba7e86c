/*
 * Declares Retrofit calls to the token and user-info endpoints; both token requests post
 * form-encoded fields to the same path.
 */
package no.lorlanor.admin.c.a.api

import io.reactivex.Single
import no.lorlanor.admin.auth.dto.AccessTokenResponse
import no.lorlanor.admin.auth.dto.RenewedTokenResponse
import no.lorlanor.admin.auth.dto.UserClaimsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    /**
     * Sends a refresh token with the client credentials, and Retrofit leaves out any field passed
     * as null.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun requestToken(
        @Field("client_id") clientId: String?,
        @Field("client_secret") clientSecret: String?,
        @Field("grant_type") grantType: String?,
        @Field("refresh_token") refreshToken: String?
    ): Single<RenewedTokenResponse>

    /**
     * Emits the claims once, or emits an error through the Single if the request fails.
     */
    @GET("connect/userinfo")
    fun getUserInfo(): Single<UserClaimsResponse>

    /**
     * Uses the same path as requestToken but sends a username and password in place of a refresh
     * token, and parses a different response type.
     */
    @FormUrlEncoded
    @POST("connect/token")
    fun requestPasswordToken(
        @Field("client_id") clientId: String?,
        @Field("client_secret") clientSecret: String?,
        @Field("grant_type") grantType: String?,
        @Field("username") username: String?,
        @Field("password") password: String?
    ): Single<AccessTokenResponse>
}
