/*
 * Checks that starting the application leaves preferences, language, database and night mode ready
 * for use. The test runs under Robolectric, which creates the app before the test method runs.
 */
package es.velvonix.jbc_soldering.JBCBiron

import androidx.appcompat.app.AppCompatDelegate
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.data.database.AppDatabase
import es.velvonix.jbc_soldering.JBCBiron.helpers.LanguageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @Test
    fun onCreateSetsUpPreferencesLanguageAndDatabase() {
        // Robolectric builds the manifest's Application, so this confirms its class and that
        // AppApplication.context holds that same instance.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppApplication)
        assertSame(app, AppApplication.context)
        // Preferences, language and database are usable without further setup.
        AppPreferences.setString("SettingsFragment", Constants.Preferences.SCREEN_LAST)
        assertEquals("SettingsFragment", AppPreferences.getString(Constants.Preferences.SCREEN_LAST))
        assertEquals("en", LanguageHelper.getLocale().language)
        // Room may open lazily, so the test accepts either an already open database or one that
        // opens for writing on request.
        assertTrue(AppDatabase.instance.isOpen || AppDatabase.instance.openHelper.writableDatabase.isOpen)
        // Expects light mode, since the test stores no dark-mode choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
