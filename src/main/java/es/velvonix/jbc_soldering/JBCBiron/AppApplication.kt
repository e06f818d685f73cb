/*
 * Boots app-wide singletons when the process starts. It stores the application context, then opens
 * preferences, the locale, the Room database and remote config, and finally applies the saved
 * night mode. Preferences are initialized first because the theme step reads them.
 */
package es.velvonix.jbc_soldering.JBCBiron

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import dagger.hilt.android.HiltAndroidApp

import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.data.database.AppDatabase
import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.helpers.LanguageHelper

@HiltAndroidApp
class AppApplication : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this

        //Preselected Options
        AppPreferences.init(this)
        // new Locale
        LanguageHelper.init(this)
        // Database
        AppDatabase.initDatabase(this)
        // Remote config (min version)
        FirebaseRemoteConfigManager.initFirebaseRemoteConfig()
        // Update Theme
        updateTheme()
    }

    /** Loads the User Preference of Theme (Dark or Light) */
    private fun updateTheme() {
        // A missing IS_DARK_MODE key reads as false through AppPreferences.getBoolean, so a fresh
        // install starts in light mode. This call must follow AppPreferences.init, whose storage
        // is lateinit.
        AppCompatDelegate.setDefaultNightMode(
            if (AppPreferences.getBoolean(Constants.Preferences.IS_DARK_MODE))
                AppCompatDelegate.MODE_NIGHT_YES
            else
                AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
