package no.lorlanor.admin.session.geocode

import com.google.gson.annotations.SerializedName

/**
 * Representation of the info about bounds in refer to a specific location used in Admin App
 *
 * @property northeast the latlng information about the northeast bounds
 * @property southwest the latlng information about the southwest bounds
 */
class ViewportBounds {
  /**
   * Gson sets these despite the private setters; either corner stays null when missing from the
   * JSON.
   */
  @SerializedName(value = "northeast")
  var northeast: LatLngDto? = null
    private set

  @SerializedName(value = "southwest")
  var southwest: LatLngDto? = null
    private set
}
