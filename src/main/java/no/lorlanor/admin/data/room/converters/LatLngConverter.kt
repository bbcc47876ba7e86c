/*
 * Room converter keeping a map LatLng in one text column and splitting it back into two doubles.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import com.google.android.gms.maps.model.LatLng

class LatLngConverter {

  // Stored as "latitude,longitude"
  @TypeConverter
  fun fromLatLng(latLng: LatLng?): String? = latLng?.let { "${it.latitude},${it.longitude}" }

  @TypeConverter
  fun toLatLng(location: String?): LatLng? = location?.let {
    // Example: "59.9,10.7" splits into "59.9" and "10.7"; text without a comma, or with
    // non-numeric parts, throws.
    val parts = location.split(',')
    LatLng(parts[0].toDouble(), parts[1].toDouble())
  }
}
