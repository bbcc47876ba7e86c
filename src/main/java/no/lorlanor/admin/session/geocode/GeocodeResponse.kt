package no.lorlanor.admin.session.geocode

import com.google.gson.annotations.SerializedName

/**
 * The response which Admin App receive after make a geocode request
 *
 * @property results the result obtained from request in [GeocodeResult] objects
 */
internal class GeocodeResponse {
  /**
   * This is null, not an empty list, when the JSON has no results key.
   */
  @SerializedName(value = "results")
  var results: List<GeocodeResult>? = null
    private set
}
