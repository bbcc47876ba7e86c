/*
 * Picks the app environment from stored app preferences and sets ApiKeyManager.apiKey for it,
 * taking the production branch only for PROD and the test branch for STAGING and FEATURE.
 */
package no.lorlanor.admin.extensions

import no.lorlanor.admin.common.environment.Environment
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.PreferencesStore

fun initEnvironment(preferencesUtil: PreferencesStore) {
    when (resolveEnvironment(preferencesUtil)) {
        Environment.PROD -> setProdSecret()
        else -> setTestSecret()
    }
}

private fun setProdSecret() {
    // Falls back to the placeholder key when no secret is set
    ApiKeyManager.apiKey = (
        "".ifEmpty { "prod_app_secret" }
    )
}

private fun setTestSecret() {
    ApiKeyManager.apiKey = (
        ""
    )
}

fun resolveEnvironment(preferencesUtil: PreferencesStore): Environment {
    val isCustomEnvironment: Boolean = preferencesUtil.getBoolean(
        "CUSTOM_ENVIRONMENT", false, PreferencesStore.StorageType.APP
    )
    // When the custom flag is set, the stored type string is matched against enum names; a missing
    // or unrecognised value, such as null or "prod" in lower case, ends in FEATURE.
    if (isCustomEnvironment) {
        val customType = preferencesUtil.getString(
            "CUSTOM_ENVIRONMENT_TYPE", null, PreferencesStore.StorageType.APP
        )
        return when {
            customType == Environment.PROD.name -> Environment.PROD
            customType == Environment.STAGING.name -> Environment.STAGING
            else -> Environment.FEATURE
        }
    } else {
        return when {
            "prod" == "prod" -> Environment.PROD
            else -> Environment.STAGING
        }
    }
}
