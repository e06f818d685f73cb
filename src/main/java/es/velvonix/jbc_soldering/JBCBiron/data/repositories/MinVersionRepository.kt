/*
 * Reads the minimum-version JSON from remote config, takes the dialog texts for the device
 * language (or the "default" block) and compares the remote version strings with this build's
 * version name. The result goes to success as a MinVersionModel, and any exception thrown inside
 * the try goes to error instead.
 */
package es.velvonix.jbc_soldering.JBCBiron.data.repositories

import es.velvonix.jbc_soldering.JBCBiron.BuildConfig
import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.domain.model.MinVersionModel
import java.util.Locale
import org.json.JSONObject

object MinVersionRepository {

    fun checkMinVersion(success: (data: MinVersionModel) -> Unit, error: () -> Unit) {
        val jsonVersion: String = FirebaseRemoteConfigManager.getString(FirebaseRemoteConfigManager.KEYS.ANDROID_MIN_VERSION)

        try {
            /* Data from JSON */
            val locale = Locale.getDefault().language
            val languageCode = locale.lowercase()
            // Malformed or empty JSON throws JSONException here, which ends in error().
            val jsonObjectVersion = JSONObject(jsonVersion)
            // If neither the language block nor "default" exists, reading the texts below throws
            // and also ends in error().
            val jsonLocale = jsonObjectVersion.optJSONObject(languageCode) ?: jsonObjectVersion.optJSONObject("default")

            // optString gives "" for a missing key, so a missing versionToInstall compares as
            // older and installRequired is false.
            val versionToInstall = jsonObjectVersion.optString("versionToInstall")
            val versionMinUpdate = jsonObjectVersion.optString("versionMinUpdate")
            val urlApp = jsonObjectVersion.optString("urlAPP")
            val title = jsonLocale.optString("title")
            val description = jsonLocale.optString("description")
            val acceptButton = jsonLocale.optString("acceptButton")
            val cancelButton = jsonLocale.optString("cancelButton")

            /* Info model */
            val installRequired = compareVersions(versionToInstall, BuildConfig.VERSION_NAME) > 0
            // Both flags compare the versions with this app's version number by number, so
            // "2.0.10" is newer than "2.0.2". The alert can be cancelled while this version still
            // meets the minimum.
            val isCancellable = compareVersions(versionMinUpdate, BuildConfig.VERSION_NAME) <= 0
            val minVersionModel = MinVersionModel(urlApp, title, description, acceptButton, cancelButton, installRequired, isCancellable)

            success(minVersionModel)
        } catch (e: Exception) {
            error()
        }
    }

    /** A missing or non-numeric part counts as 0, so "" is older than any version. */
    private fun compareVersions(version: String, other: String): Int {
        val parts = version.split(".").map { it.toIntOrNull() ?: 0 }
        val otherParts = other.split(".").map { it.toIntOrNull() ?: 0 }
        // Parts are compared pairwise up to the longer list: "2.0.10" against "2.0.2" differs
        // first at index 2 (10 - 2 = 8, newer), and "2.1" equals "2.1.0".
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            val difference = parts.getOrElse(i) { 0 } - otherParts.getOrElse(i) { 0 }
            // Callers use only the sign of this difference.
            if (difference != 0) return difference
        }
        return 0
    }

}
