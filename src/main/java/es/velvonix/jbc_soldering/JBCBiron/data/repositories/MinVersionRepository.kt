package es.velvonix.jbc_soldering.JBCBiron.data.repositories

import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.domain.model.MinVersionModel
import java.util.Locale
import org.json.JSONObject

object MinVersionRepository {

    fun checkMinVersion(success: (data: MinVersionModel) -> Unit, error: () -> Unit) {
        val jsonVersion: String = FirebaseRemoteConfigManager.getString("ANDROID_MIN_VERSION")

        try {
            /* Data from JSON */
            val locale = Locale.getDefault().language
            val languageCode = locale.lowercase()
            // A malformed or empty config string throws here and is reported through error().
            val jsonObjectVersion = JSONObject(jsonVersion)
            val jsonLocale = jsonObjectVersion.optJSONObject(languageCode) ?: jsonObjectVersion.optJSONObject("default")

            // optString gives "" for a missing key, so absent fields do not throw.
            val versionToInstall = jsonObjectVersion.optString("versionToInstall")
            val versionMinUpdate = jsonObjectVersion.optString("versionMinUpdate")
            val urlApp = jsonObjectVersion.optString("urlAPP")
            val title = jsonLocale.optString("title")
            val description = jsonLocale.optString("description")
            val acceptButton = jsonLocale.optString("acceptButton")
            val cancelButton = jsonLocale.optString("cancelButton")

            /* Info model */
            val installRequired = (versionToInstall > "2.0.2")
            // Both flags compare the version strings character by character against "2.0.2", not
            // numerically.
            val forceInstall = (versionMinUpdate <= "2.0.2")
            val minVersionModel = MinVersionModel(urlApp, title, description, acceptButton, cancelButton, installRequired, forceInstall)

            success(minVersionModel)
        } catch (e: Exception) {
            error()
        }
    }

}
