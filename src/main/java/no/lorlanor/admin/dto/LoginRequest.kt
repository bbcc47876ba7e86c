package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.utils.ApiKeyManager

/**
 * Login request object model
 */
class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password")val password: String,

    @SerializedName("client_id")
    var clientId:String = "your-client-id",

    @SerializedName("client_secret")
    var clientSecret:String = ApiKeyManager.apiKey,

    @SerializedName("grant_type")
    var grantType:String = "password"
)
