/*
 * Wraps a JSON object whose "items" array Gson reads into a list of T.
 */
package no.lorlanor.admin.data.network.api.dto.common

import com.google.gson.annotations.SerializedName

class ItemList<T> (
        @SerializedName("items") val items: List<T>
): Container()
