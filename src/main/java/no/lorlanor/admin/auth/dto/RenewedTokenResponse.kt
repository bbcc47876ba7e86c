/*
 * Has the same four JSON keys as AccessTokenResponse, but is a separate type, so each is parsed
 * into its own class.
 */
package no.lorlanor.admin.auth.dto

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.dto.list.DtoBase

/**
 * Base dto object for renewed token response
 */
class RenewedTokenResponse : DtoBase() {
    @SerializedName("access_token")
    var accessToken:String? = null

    /**
     * Defaults to 0 when the JSON has no expires_in key.
     */
    @SerializedName("expires_in")
    var expiresIn:Long = 0

    /**
     * Being private, this value is stored after parsing but cannot be read by callers.
     */
    @SerializedName("token_type")
    private var tokenType:String? = null

    @SerializedName("refresh_token")
    var refreshToken:String? = null
}
