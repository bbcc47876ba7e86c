/*
 * Wraps a list under the JSON key items as a DtoBase subtype.
 */
package no.lorlanor.admin.dto.list

import com.google.gson.annotations.SerializedName

class ItemsDto<T>(@SerializedName("items") private val items:List<T>):DtoBase()
