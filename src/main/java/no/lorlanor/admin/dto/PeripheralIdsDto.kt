package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName

/**
 *  Base peripheral ids dto class
 */
class PeripheralIdsDto(@SerializedName("ids") private val ids: List<String>)
