package no.lorlanor.admin.session.geocode

import com.google.gson.annotations.SerializedName

/**
 * Representation of the geocode info for a specific coordinate which we use for show the information
 * in Admin App
 *
 * @property addressComponents a list of [AddressComponent] with all address related to coordinate request
 * @property geometry a [Geometry] with more geometry information related to coordinate request
 */
class GeocodeResult {
  /**
   * Both fields map to snake_case keys and stay null when the response omits them, so callers must
   * null-check.
   */
  @SerializedName(value = "address_components")
  var addressComponents: List<AddressComponent>? = null
    private set

  @SerializedName(value = "geometry")
  var geometry: Geometry? = null
    private set
}
