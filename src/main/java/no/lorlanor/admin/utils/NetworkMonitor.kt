/*
 * Runs three root checks and returns them in a fixed order: the build tags, an su file in any of a
 * list of system directories, and an installed package from a list of known package names.
 */
package no.lorlanor.admin.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * Root checker: each item names one sign of a rooted device, with true when that sign was found.
 */
class NetworkMonitor(private val context: Context) {

    /**
     * Every call runs the checks again; a null Build.TAGS counts as not found.
     */
    fun checkRootItems(): List<RootItemResult> = listOf(
        RootItemResult("Test-keys build", Build.TAGS?.contains("test-keys") == true),
        RootItemResult("su binary", SU_PATHS.any { File(it, "su").exists() }),
        RootItemResult("Root management app", ROOT_APPS.any { isInstalled(it) })
    )

    /**
     * A package that is not installed makes getPackageInfo throw NameNotFoundException; any other
     * exception is not caught here.
     */
    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        /**
         * Each entry is a directory that is joined with the file name su.
         */
        val SU_PATHS = listOf(
            "/system/bin", "/system/xbin", "/sbin", "/system/sd/xbin", "/system/bin/failsafe",
            "/data/local/xbin", "/data/local/bin", "/data/local", "/su/bin"
        )
        val ROOT_APPS = listOf(
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su"
        )
    }
}
