/*
 * Produces the API key the app uses, keeps it in a shared companion field, and can also store a
 * string under an Android Keystore AES/GCM key. In prod builds, initSecret hashes the first
 * signing certificate with getAppSignatureHash. It uses the leading characters of that Base64 hash
 * to decrypt a built-in Base64 ciphertext and stores the result in apiKey; other builds set apiKey
 * directly. saveApiKeyToKeystore writes an IV and a ciphertext to PreferencesStore's KEYSTORE
 * storage, and readApiKeyFromKeystore must be given the same two aliases to read them back. Each
 * success or failure is also logged as an analytics event.
 */
package no.lorlanor.admin.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import no.lorlanor.admin.common.environment.Environment
import no.lorlanor.admin.extensions.isDevEnv
import no.lorlanor.admin.extensions.isProdBuild

class ApiKeyManager(
    private val context: Context,
    private val preferencesUtil: PreferencesStore,
    remoteConfigManager: RemoteConfigUpdater,
    private val firebaseEventLogger: AnalyticsTracker
) {
    companion object {
        /**
         * Shared by all instances. It is empty until initSecret assigns it, and it keeps its old
         * value when decryption throws, because the assignment in loadApiKey never happens.
         */
        var apiKey: String = ""
    }

    private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    @Suppress("NestedBlockDepth")
    private fun decryptApiKey(obfuscatedApiKey: String, appHash: String): String {
        // Logs the failure and rethrows it so that loadApiKey can turn it into onError. A hash
        // shorter than 16 characters fails here with an index exception.
        try {
            // The first 16 characters of the signature hash serve as both AES key and IV
            val iv = ByteArray(16)
            val appSignatureBytes = appHash.toCharArray()
            // Each character becomes one byte by its code; Base64 text is ASCII, so no information
            // is lost for a signature hash.
            for (i in 0..<iv.size) {
                iv[i] = appSignatureBytes[i].code.toByte()
            }
            val secretKeySpec = SecretKeySpec(iv, "AES")
            val ivParameterSpec = IvParameterSpec(iv)
            // In decrypt mode, doFinal checks the GCM tag. An APK signed with a different
            // certificate gives a different hash and key, so the check fails and the caller gets
            // onError.
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            val decodedValue = Base64.decode(obfuscatedApiKey, Base64.DEFAULT)
            val decryptedValue = cipher.doFinal(decodedValue)
            firebaseEventLogger.logEvent("api_key_remote_config_decrypt_success")
            return String(decryptedValue, charset("UTF-8"))
        } catch (e: Exception) {
            firebaseEventLogger.logEvent("api_key_remote_config_decrypt_failure")
            throw e
        }
    }

    /**
     * onError runs when no signing hash is found or when the block throws. That includes
     * decryption and also an exception raised by onSuccess itself, since onSuccess is called
     * inside the try.
     */
    private fun loadApiKey(obfuscatedApiKey: String, onSuccess: () -> Unit, onError: () -> Unit) {
        getAppSignatureHash()?.let { appSignatureHash ->
            try {
                apiKey = decryptApiKey(obfuscatedApiKey, appSignatureHash)
                onSuccess()
            } catch (e: Exception) {
                onError()
            }
        } ?: onError()
    }

    /**
     * Reads the environment choice from USER storage. It is false when the key is absent or holds
     * any name other than PROD.
     */
    private fun isProdEnvironment(): Boolean = preferencesUtil.getString(
        "CUSTOM_ENVIRONMENT_TYPE",
        null
    )?.let { it == Environment.PROD.name } ?: false

    /**
     * Both branches call their callbacks synchronously on the calling thread. In non-prod builds,
     * onSuccess always runs.
     */
    fun initSecret(onSuccess: () -> Unit, onError: () -> Unit) {
        if (isProdBuild()) {
            loadApiKey(
                "Fk1KyK3KVWoLc0LkP0Ye6OZXJaU0uklMMe/TYXvtx50F6r4pmudSMvr8TLE6MFrgZZV0/lOIQQUL\nz2dRaqovaYVCdmP0nyjjCM6fTBKJ68g=",
                onSuccess,
                onError
            )
        } else {
            // apiKey gets the fixed string when the stored environment is PROD or isDevEnv() is
            // false. In any other case it is empty.
            apiKey =
                if ((isProdEnvironment() || !isDevEnv()) && "".isEmpty()) {
                    "prod_app_secret"
                } else {
                    ""
                }
            onSuccess()
        }
    }

    /**
     * Returns the Base64 form of a SHA digest of the first signer's certificate, or null when
     * there is no signer. API 28 and later read signingInfo; older releases read the signatures
     * field.
     */
    fun getAppSignatureHash(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            ).signingInfo

            signingInfo?.apkContentsSigners?.getOrNull(0)?.let { signature ->
                val digest = MessageDigest.getInstance("SHA")
                digest.update(signature.toByteArray())
                val apiKeyHash = digest.digest()
                // SHA here is SHA-1, whose 20-byte digest encodes to 28 Base64 characters plus the
                // trailing newline that DEFAULT adds, which is enough for the 16 characters
                // decryptApiKey needs.
                Base64.encode(apiKeyHash, Base64.DEFAULT).toString(charset("UTF-8"))
            }
        } else {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            packageInfo.signatures?.getOrNull(0)?.let { signature ->
                val digest = MessageDigest.getInstance("SHA")
                digest.update(signature.toByteArray())
                val apiKeyHash = digest.digest()
                Base64.encode(apiKeyHash, Base64.DEFAULT).toString(charset("UTF-8"))
            }
        }
    }

    /**
     * Returns an empty string on any failure, including a missing keystore entry, which makes the
     * non-null cast throw. The key alias is fixed, so the two parameters only choose which stored
     * IV and ciphertext are read.
     */
    fun readApiKeyFromKeystore(cipherAlias: String, keyAliasToSave: String): String {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val entry = keyStore.getEntry("keystore_alias_new", null) as KeyStore.SecretKeyEntry
            val secretKey = entry.secretKey
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val encryptionIv = ByteArray(128)
            preferencesUtil.getBytes(
                cipherAlias,
                encryptionIv,
                PreferencesStore.StorageType.KEYSTORE
            ).also { storedBytes ->
                cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, storedBytes))
            }
            val valuesString = preferencesUtil.getBytes(
                keyAliasToSave,
                ByteArray(128),
                PreferencesStore.StorageType.KEYSTORE
            )
            val decryptedApiString = String(cipher.doFinal(valuesString), Charsets.UTF_8)
            firebaseEventLogger.logEvent("api_key_read_keystore_success")
            return decryptedApiString
        } catch (e: Exception) {
            firebaseEventLogger.logEvent("api_key_read_keystore_failure")
            ""
        }
    }

    @Suppress("TooGenericExceptionCaught", "RethrowCaughtException")
    fun saveApiKeyToKeystore(key: String, cipherAlias: String, keyAliasToSave: String) {
        try {
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                "keystore_alias_new",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()

            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore").apply {
                init(keyGenParameterSpec)
            }

            val secretKey = keyGenerator.generateKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so the provider generates one. It is read back from cipher.iv and
            // saved so that reading can rebuild the GCM parameters.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            preferencesUtil.putBytes(
                cipherAlias,
                cipher.iv,
                PreferencesStore.StorageType.KEYSTORE
            )
            // The GCM output holds the ciphertext with the authentication tag appended.
            preferencesUtil.putBytes(
                keyAliasToSave,
                cipher.doFinal(key.toByteArray(Charsets.UTF_8)),
                PreferencesStore.StorageType.KEYSTORE
            )
            firebaseEventLogger.logEvent("api_key_save_keystore_success")
        } catch (e: Exception) {
            firebaseEventLogger.logEvent("api_key_save_keystore_failure")
            // The exception is rethrown after logging, so callers must handle it.
            throw e
        }
    }
}
