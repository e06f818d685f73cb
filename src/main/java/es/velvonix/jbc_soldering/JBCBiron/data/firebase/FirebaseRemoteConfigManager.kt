package es.velvonix.jbc_soldering.JBCBiron.data.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.HashMap

/**
 * Wraps Firebase Remote Config. Startup registers the defaults and starts a fetch, and getString
 * then reads the activated values by key.
 */
object FirebaseRemoteConfigManager {

    private val remoteConfig get() = FirebaseRemoteConfig.getInstance()

    fun initFirebaseRemoteConfig() {
        remoteConfig.setDefaultsAsync(getDefaults())
        // Both calls return tasks that are not awaited, so getString may see only the defaults
        // until the fetch activates.
        remoteConfig.fetchAndActivate()
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    private fun getDefaults(): Map<String, Any> {
        val result: HashMap<String, Any> = HashMap()
        result[KEYS.ANDROID_MIN_VERSION] = DEFAULTS.ANDROID_MIN_VERSION
        return result
    }

    object KEYS {
        const val ANDROID_MIN_VERSION = "ANDROID_MIN_VERSION"
    }

    private object DEFAULTS {
        const val ANDROID_MIN_VERSION = ""
    }
}
