/*
 * Puts three private SharedPreferences files, chosen by StorageType, behind typed getters and
 * setters. Every write goes through an editor and commit(), so it runs synchronously and returns
 * whether the change was persisted. Byte arrays are stored as Base64 strings and decoded on read.
 * Most methods default to USER storage, but the byte methods require the type to be given.
 */
package no.lorlanor.admin.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class PreferencesStore(context: Context) {
    /**
     * Each constant maps to its own file, so the same key can hold a different value under each
     * type.
     */
    enum class StorageType {
        USER, APP, KEYSTORE
    }

    private val userPreferences: SharedPreferences = context.getSharedPreferences(
        "no.lorlanor.admin.userpreferences",
        Context.MODE_PRIVATE
    )
    private val appPreferences: SharedPreferences = context.getSharedPreferences(
        "no.lorlanor.admin.apppreferences",
        Context.MODE_PRIVATE
    )
    private val keystorePreferences: SharedPreferences = context.getSharedPreferences(
        "no.lorlanor.admin.keystore",
        Context.MODE_PRIVATE
    )

    private fun getPreferencesForType(type: StorageType): SharedPreferences = when (type) {
        StorageType.USER -> userPreferences
        StorageType.APP -> appPreferences
        StorageType.KEYSTORE -> keystorePreferences
    }

    /**
     * Clears only the file of the given type and leaves the others alone. The result is commit's
     * success flag.
     */
    fun clearPreferences(type: StorageType = StorageType.USER): Boolean =
        getPreferencesForType(type).edit().run {
            clear()
            commit()
        }

    fun getBoolean(key: String, defaultValue: Boolean, type: StorageType = StorageType.USER): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.getBoolean(key, defaultValue)
    }

    /**
     * Decodes the Base64 string that putBytes stored, using the same DEFAULT flags.
     */
    fun getBytes(key: String, defaultValue: ByteArray, type: StorageType): ByteArray {
        val preferences = getPreferencesForType(type)
        val defaultVal = preferences.getString(key, defaultValue.toString())
        return Base64.decode(defaultVal, Base64.DEFAULT)
    }

    fun getInt(key: String, defaultValue: Int, type: StorageType = StorageType.USER): Int {
        val preferences = getPreferencesForType(type)
        return preferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long, type: StorageType = StorageType.USER): Long {
        val preferences = getPreferencesForType(type)
        return preferences.getLong(key, defaultValue)
    }

    /**
     * The default may be null, so callers such as isProdEnvironment get null for a missing key.
     */
    fun getString(key: String, defaultValue: String?, type: StorageType = StorageType.USER): String? {
        val preferences = getPreferencesForType(type)
        return preferences.getString(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean, type: StorageType = StorageType.USER): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.edit().run {
            putBoolean(key, value)
            commit()
        }
    }

    /**
     * Base64.DEFAULT wraps long output and ends with a newline; getBytes decodes with the same
     * flags.
     */
    fun putBytes(key: String, value: ByteArray, type: StorageType): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.edit().run {
            putString(key, Base64.encodeToString(value, Base64.DEFAULT))
            commit()
        }
    }

    fun putInt(key: String, value: Int, type: StorageType = StorageType.USER): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.edit().run {
            putInt(key, value)
            commit()
        }
    }

    fun putLong(key: String, value: Long, type: StorageType = StorageType.USER): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.edit().run {
            putLong(key, value)
            commit()
        }
    }
    fun putString(key: String, value: String, type: StorageType = StorageType.USER): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.edit().run {
            putString(key, value)
            commit()
        }
    }

    /**
     * Removing an absent key still commits and normally returns true.
     */
    fun removeKey(key: String, type: StorageType = StorageType.USER): Boolean {
        val preferences = getPreferencesForType(type)
        return preferences.edit().run {
            remove(key)
            commit()
        }
    }
}
