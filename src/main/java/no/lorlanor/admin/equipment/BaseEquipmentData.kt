package no.lorlanor.admin.equipment

import android.os.Parcelable
import no.lorlanor.admin.location.LocationBase
import no.lorlanor.admin.model.ModelBase
import no.lorlanor.admin.model.organization.Organization
import no.lorlanor.admin.model.unit.BaseUnit
import java.util.Date

/**
 * Representation of a base info related to equipment object
 * with the common components that it has
 *
 * @param id the id of object
 * @param alias the alias of the object
 * @param organization the organization related to object
 * @param location the location related to object
 * @param unit the unit related to object
 * @param model the model related to object
 * @param updatedOn the data about when the object has been updated lastly
 */
sealed class BaseEquipmentData(
  id: String,
  alias: String?,
  organization: Organization?,
  location: LocationBase?,
  unit: BaseUnit?,
  model: ModelBase?,
  updatedOn: Date
) : Parcelable
