/*
 * Keeps the user's chosen language in private SharedPreferences and applies it to a Context. init
 * must run before any other call, because preferences and editor are lateinit. getLocale picks the
 * saved language, else a supported system language, else English, and
 * getLanguageConfigurationContext applies that result.
 */
package es.velvonix.jbc_soldering.JBCBiron.helpers

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import es.velvonix.jbc_soldering.JBCBiron.Constants
import java.util.Locale

object LanguageHelper {

    private const val PREFERENCES_LANGUAGE = "preferencesLanguage"

    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    private val SUPPORTED_LANG_CODES = with(Constants.Languages) {
        setOf(SPANISH, ENGLISH, CHINESE, JAPANESE, KOREAN, ITALIAN, PORTUGUESE, RUSSIAN, GERMAN, FRENCH)
    }

    fun init(context: Context) {
        preferences = context.getSharedPreferences("${context.packageName}.preferences", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    fun getLocale(): Locale {
        val savedLang = preferences.getString(PREFERENCES_LANGUAGE, null)
        return if (!savedLang.isNullOrEmpty()) {
            Locale(savedLang)
        } else {
            val systemLocale = Locale.getDefault()
            // A saved code is used without being checked against this set. Only the system
            // locale's language part is compared.
            if (SUPPORTED_LANG_CODES.contains(systemLocale.language)) systemLocale else Locale(Constants.Languages.ENGLISH)
        }
    }

    fun setLanguage(language: String) {
        editor.putString(PREFERENCES_LANGUAGE, language)
        // apply writes asynchronously, and the same editor created in init is reused for every
        // call.
        editor.apply()
    }

    fun getLanguageConfigurationContext(ctx: Context): Context {
        val locale = getLocale()
        // This also changes the process-wide default Locale, not just the returned context.
        Locale.setDefault(locale)
        val resources = ctx.resources
        val config = Configuration(resources.configuration)
        // On API 24+ a new Context is returned. On older versions the shared Resources are updated
        // in place and the original ctx is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            return ctx.createConfigurationContext(config)
        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return ctx
    }
}
