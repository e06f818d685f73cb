package es.velvonix.jbc_soldering.JBCBiron.data

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Renaming this opens a new preferences file, so all stored values are lost.
     */
    private const val PREF_NAME = "COMANDES_APP"

    /**
     * Must be called before any getter or setter, or the lateinit field throws.
     */
    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )
    }

    /** Returns String or NULL if not exists */
    fun getString(key: String): String? {
        if (sharedPreferences.contains(key))
            return sharedPreferences.getString(key, "")
        return null
    }

    /** Sets/Creates String if not empty, else removes it if exists */
    fun setString(value: String?, key: String) {
        // An empty string is never stored; the key is removed, so getString then returns null, not
        // "".
        if (value.isNullOrEmpty())
            remove(key)
        else
            sharedPreferences.edit().putString(key, value).apply()
    }

    /** Returns Boolean or False if not exists */
    fun getBoolean(key: String): Boolean {
        if (sharedPreferences.contains(key))
            return sharedPreferences.getBoolean(key, false)
        return false
    }

    /** Sets/Creates Boolean if the value is not NULL, else removes it if exists */
    fun setBoolean(value: Boolean?, key: String) {
        if (value != null)
            // apply() writes to disk asynchronously; the in-memory value updates at once.
            sharedPreferences.edit().putBoolean(key, value).apply()
        else
            remove(key)
    }

    /** Returns Integer or NULL if not exists */
    fun getInteger(key: String): Int? {
        // The contains check lets null mean absent, so a stored 0 stays apart from a missing key.
        if (sharedPreferences.contains(key))
            return sharedPreferences.getInt(key, 0)
        return null
    }

    /** Sets/Creates Integer if the value is not NULL, else removes it if exists */
    fun setInteger(value: Int?, key: String) {
        if (value != null)
            sharedPreferences.edit().putInt(key, value).apply()
        else
            remove(key)
    }

    private fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
