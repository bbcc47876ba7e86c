package no.lorlanor.admin.session.geocode

import com.google.gson.annotations.SerializedName

/**
 * Representation of the thin object with the geometry info
 *
 * @property bounds the geometry bounds
 */
class Geometry {
  /**
   * This stays null when the result carries no bounds key.
   */
  @SerializedName(value = "bounds")
  var bounds: ViewportBounds? = null
    private set
}
