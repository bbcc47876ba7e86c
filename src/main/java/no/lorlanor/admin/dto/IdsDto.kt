package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName

/**
 * Simple id list object
 */
class IdsDto(@SerializedName("ids") private val ids: List<String>)
