package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.utils.ApiKeyManager

/**
 * Refresh Token request object model
 */
class RefreshTokenRequest(
    @SerializedName("refresh_token") var refreshToken: String,

    @SerializedName("client_id")
    var clientId:String = "your-client-id",

    @SerializedName("client_secret")
    var clientSecret:String = ApiKeyManager.apiKey,

    @SerializedName("grant_type")
    var grantType:String = "refresh_token"
)
