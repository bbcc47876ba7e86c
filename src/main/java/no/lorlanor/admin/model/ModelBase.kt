/*
 * Shared parcelable base holding a model's optional id and name and its update date.
 */
package no.lorlanor.admin.model

import android.os.Parcelable
import java.util.Date

sealed class ModelBase(
        open val id: String?,
        open val name: String?,
        open val updatedOn: Date
) : Parcelable
