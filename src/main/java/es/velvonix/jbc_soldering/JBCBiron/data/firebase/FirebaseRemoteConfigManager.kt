package es.velvonix.jbc_soldering.JBCBiron.data.firebase

import java.util.HashMap

object FirebaseRemoteConfigManager {

    fun initFirebaseRemoteConfig() {
    }

    fun getString(key: String): String {
        return ""
    }

    /**
     * Pairs each KEYS entry with its DEFAULTS value; add both when adding a key.
     */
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
