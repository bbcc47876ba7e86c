package no.lorlanor.admin.session.geocode

import com.google.gson.annotations.SerializedName

/**
 * Representation of the component address where we add for represent the address results
 *
 * @property shortName the short annotation for the address component
 */
class AddressComponent {
  /**
   * Gson fills this from the JSON key short_name; it stays null when absent.
   */
  @SerializedName(value = "short_name")
  var shortName: String? = null
    private set
}
