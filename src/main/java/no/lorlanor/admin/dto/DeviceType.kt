package no.lorlanor.admin.dto

/**
 * Available device types. Note the order of the constants.
 */
enum class DeviceType {
    /**
     * Declaration order sets ordinals: EQUIPMENT is 0, MINI is 1.
     */
    EQUIPMENT       ,
    MINI

}
