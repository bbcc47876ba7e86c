/*
 * Identity of a unit model: id, name and image id, all nullable.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

class Model(){
    @SerializedName("id") val id: String? = null
    @SerializedName("name") val name: String? = null
    @SerializedName("image_id") val imageId: String? = null
}
