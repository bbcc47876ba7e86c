/*
 * Gson target for the access token payload, keeping only role and sub.
 */
package no.lorlanor.admin.di.jobs

import com.google.gson.annotations.SerializedName

class TokenPayload {
    @SerializedName("role")
    val role: String? = null

    @SerializedName("sub")
    val sub: String? = null
}
