/*
 * Stand-in for Firebase Remote Config's client (com.google.firebase:firebase-config, not served by
 * any registry here), with only the members the app calls. Its "server" is a JSON object of
 * key/values in the file named by the system property remoteconfig.server.file: fetching reads it,
 * activating makes its values win over the defaults. No setting, no file or a file that is not a
 * JSON object fetches nothing, and the defaults stay.
 */
package com.google.firebase.remoteconfig

import org.json.JSONObject
import java.io.File

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
    }

    /** Fetches the server's values and activates them; false when nothing was fetched. */
    fun fetchAndActivate(): Boolean {
        val file = System.getProperty(SERVER_FILE_PROPERTY)?.let(::File)?.takeIf { it.isFile } ?: return false
        val json = runCatching { JSONObject(file.readText()) }.getOrNull() ?: return false
        activated.clear()
        json.keys().forEach { key -> activated[key] = json.get(key).toString() }
        return true
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    companion object {
        const val SERVER_FILE_PROPERTY = "remoteconfig.server.file"

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }
    }
}
