/*
 * Gson maps a JSON object of user claims onto nullable String properties; any claim missing from
 * the JSON stays null.
 */
package no.lorlanor.admin.auth.dto

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.dto.list.DtoBase

/**
 * Base dto object for user claims
 */
class UserClaimsResponse:DtoBase() {

    /**
     * The whole URI is the JSON key, so the value is read only when the key matches this exact
     * string.
     */
    @SerializedName("http://schemas.lorlanor.no/identity/claims/username")
    var username:String? = null

    /**
     * Role, organization id and email_verified are private with no accessors, so they cannot be
     * read outside this class.
     */
    @SerializedName("role")
    private var role:String?  = null

    @SerializedName("name")
    var name:String?  = null

    @SerializedName("locale")
    var locale:String?  = null

    @SerializedName("http://schemas.lorlanor.no/identity/claims/organizationid")
    private var organizationId:String?  = null

    @SerializedName("http://schemas.lorlanor.no/identity/claims/countrycode")
    var countryCode:String?  = null

    @SerializedName("email")
    var email:String?  = null

    @SerializedName("email_verified")
    private var emailVerified:String?  = null

    @SerializedName("phone_number")
    var phoneNumber:String? = null

    @SerializedName("sub")
    var subject:String? = null
}
