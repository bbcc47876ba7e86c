package no.lorlanor.admin.session.geocode

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * Representation of the info about latlng
 * used to get and save the info about latitude and longitude
 *
 * @property lat the latitude of the coordinates
 * @property lng the longitude of the coordinates
 */
class LatLngDto {
  /**
   * Missing keys leave 0.0, so an absent coordinate cannot be told apart from a real zero latitude
   * or longitude.
   */
  @SerializedName("lat")
  var lat: Double = 0.0
    private set

  @SerializedName("lng")
  var lng: Double = 0.0
    private set

  /**
   * Returns the coordinates info from [LatLngDto]
   * in format to be used in map library functionality
   *
   * @return the coordinates in format for maps library
   */
  fun toLatLng() = LatLng(lat, lng)
}
