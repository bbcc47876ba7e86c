/*
 * Flattens a fleet asset into the text fields a search list shows and matches on. The secondary
 * constructor takes driver, plate and make/model only from vehicle assets and derives the item
 * kind. getFieldValue returns one field per SearchType, and searchableText joins every field with
 * the query for the diff callback.
 */
package app.search.item

import androidx.recyclerview.widget.DiffUtil
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.VehicleAsset
import app.ui.ext.orIfEmpty

class SearchItem(val id: String, val type: SearchItem.ItemType, val alias: String?, val driverName: String?,
				 val licensePlate: String?, val department: String?, val serialNumber: String?, val makeModel: String?,
				 private val queryText: String) {

	constructor(asset: FleetItem, queryText: String) : this(
		id = asset.itemId,
		type = asset.itemType(),
		alias = asset.ownerName,
		driverName = (asset as? VehicleAsset)?.driverName,
		licensePlate = (asset as? VehicleAsset)?.licensePlate,
		department = asset.organization?.name,
		serialNumber = asset.unit?.serialNumber,
		makeModel = joinNonEmpty((asset as? VehicleAsset)?.manufacturer?.name, (asset as? VehicleAsset)?.model?.name),
		queryText = queryText,
	)

	enum class ItemType {
		VEHICLE,
		EQUIPMENT,
		MINI,
	}

	/**
	 * Null fields are appended as the text "null": an alias "Van" with query "v" and no other
	 * fields gives "Vannullnullnullnullnullv".
	 */
	val searchableText: String
		get() = alias + driverName + licensePlate + department + serialNumber + makeModel + queryText

	fun getFieldValue(searchType: SearchType): String? = when (searchType) {
		SearchType.ALIAS -> alias
		SearchType.DRIVER_NAME -> driverName
		SearchType.LICENSE_PLATE -> licensePlate
		SearchType.DEPARTMENT -> department
		SearchType.SERIAL_NUMBER -> serialNumber
		SearchType.MAKE_MODEL -> makeModel
	}

	companion object {

		val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchItem> = object: DiffUtil.ItemCallback<SearchItem>() {

			override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
				return oldItem.id == newItem.id
			}

			// Items with the same id are redrawn when any field or the query text changes.
			override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
				return oldItem.searchableText == newItem.searchableText
			}
		}

	}

}

/**
 * Drops null or empty parts and joins the rest with a space: "Ford" and null give "Ford"; an empty
 * join goes to orIfEmpty(null).
 */
private fun joinNonEmpty(name1: String?, name2: String?): String? =
	listOf(name1, name2).filterNot { it.isNullOrEmpty() }.joinToString(" ").orIfEmpty(null)

/**
 * Any asset that is not a VehicleAsset is cast to the equipment type, whose isMini flag picks MINI
 * over EQUIPMENT.
 */
private fun FleetItem.itemType(): SearchItem.ItemType =
	when (this) {
		is VehicleAsset -> SearchItem.ItemType.VEHICLE
		else -> if ((this as EquipmentAsset).isMini) SearchItem.ItemType.MINI else SearchItem.ItemType.EQUIPMENT
	}
