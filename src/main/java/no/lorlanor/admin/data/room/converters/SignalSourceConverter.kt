/*
 * Room converter storing SignalSource by its name and restoring it with SignalSource.valueOf, so
 * stored text must match a constant name.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import app.asset.state.SignalSource

class SignalSourceConverter {

    @TypeConverter
    fun fromSignalSource(signalSource: SignalSource): String = signalSource.name

    @TypeConverter
    fun toSignalSource(value: String): SignalSource = SignalSource.valueOf(value)

}
