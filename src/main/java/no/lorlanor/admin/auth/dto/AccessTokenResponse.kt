/*
 * Gson fills these properties from the JSON keys named in each annotation; any key absent from the
 * JSON leaves its default of null or zero.
 */
package no.lorlanor.admin.auth.dto

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.dto.list.DtoBase

/**
 * Base dto object for access token response
 */
class AccessTokenResponse : DtoBase() {
    
    @SerializedName("access_token")
    var accessToken:String? = null

    /**
     * Stays 0 when expires_in is missing from the JSON.
     */
    @SerializedName("expires_in")
    var expiresIn:Long = 0

    /**
     * Private with no accessor, so the parsed value cannot be read outside this class.
     */
    @SerializedName("token_type")
    private var tokenType:String? = null

    @SerializedName("refresh_token")
    var refreshToken:String? = null
}
