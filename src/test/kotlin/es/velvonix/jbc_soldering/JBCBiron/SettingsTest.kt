package es.velvonix.jbc_soldering.JBCBiron

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.helpers.LanguageHelper
import es.velvonix.jbc_soldering.JBCBiron.standin.StandInTool
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The same address and name are reused below to store this tool as connected in
     * ToolRepository.
     */
    private val iron = StandInTool("00:11:22:33:44:01", "Iron 1")
    /**
     * A getter, so each access returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppPreferences.setBoolean(true, Constants.Preferences.WAS_SPLASH_SEEN)
        AppPreferences.setString("SettingsFragment", Constants.Preferences.SCREEN_LAST)
        AppHost.prepare(iron)
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Reads AppHost.current on every call, so after a recreation the view comes from the new
     * activity rather than a stale one.
     */
    private fun <T : View> find(id: Int): T = AppHost.current.findViewById(id)

    @Test
    fun languageIsListedByOwnNamesAndAPickRecreatesTheScreenAndReconnectsTheTools() {
        // A tool stored as connected, as a Connect left it.
        kotlinx.coroutines.runBlocking {
            // Runs before launch, so the settings screen starts with this tool already stored.
            es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository.connectDevices(
                listOf(es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel(iron.address, iron.name, true, true)))
        }
        AppHost.launch()
        val dropdown = find<AutoCompleteTextView>(R.id.language_dropdown)
        assertEquals("English", dropdown.text.toString())
        dropdown.showDropDown()
        AppHost.run(200)
        // Maps each adapter item to its string resource, so the list is compared as the names the
        // user sees rather than as codes.
        val names = (0 until dropdown.adapter.count).map { app.getString((dropdown.adapter.getItem(it) as es.velvonix.jbc_soldering.JBCBiron.domain.model.LanguageModel).nameResId) }
        assertEquals(listOf("English", "Español", "Deutsch", "Français", "Italiano", "Português", "Русский", "中文", "日本語", "한국어"), names)
        // Index 2 of the list above is Deutsch, and performCompletion applies the pick as a tap in
        // the list would.
        dropdown.listSelection = 2
        dropdown.performCompletion()
        AppHost.run(1000)
        assertEquals("de", LanguageHelper.getLocale().language)
        // The first check shows the title follows the resource; the second shows the resource now
        // gives the German text.
        assertEquals(AppHost.current.getString(R.string.settings_title), find<TextView>(R.id.tv_title).text)
        assertEquals("Einstellungen", find<TextView>(R.id.tv_title).text)

        // After the language change, opening the tool screen must still reach the stored tool, and
        // the "<E>" entry in its received log shows it did.
        find<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_tool, 0)
        AppHost.run(3000)
        assertTrue(iron.received.contains("<E>"))
    }

    @Test
    fun themeSwitchesTheNightModeAndIsKept() {
        AppHost.launch()
        // One tap on the night row must switch the global mode, save IS_DARK_MODE and check the
        // dark radio button.
        find<View>(R.id.cl_night).performClick()
        AppHost.run(1000)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(AppPreferences.getBoolean(Constants.Preferences.IS_DARK_MODE))
        assertTrue(find<android.widget.RadioButton>(R.id.rb_dark).isChecked)
        find<View>(R.id.cl_light).performClick()
        AppHost.run(1000)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertFalse(AppPreferences.getBoolean(Constants.Preferences.IS_DARK_MODE))
    }

    @Test
    fun helpOpensTheGuideAndItsCloseReturns() {
        AppHost.launch()
        find<View>(R.id.tv_guide).performClick()
        // Checked with no wait, so the guide must replace the content as soon as the click runs.
        assertTrue(find<View>(R.id.view_guide).isShown)
        assertFalse(find<View>(R.id.frame_lyt).isShown)
        find<View>(R.id.btn_close).performClick()
        assertFalse(find<View>(R.id.view_guide).isShown)
        assertTrue(find<View>(R.id.frame_lyt).isShown)
    }

    @Test
    fun versionIsShownAndUpdateOpensTheOfferOrSaysUpToDate() {
        AppHost.launch()
        assertEquals(BuildConfig.VERSION_NAME, find<TextView>(R.id.tv_version).text)
        // No server file is set yet, so the first check reports the installed version as up to
        // date.
        find<View>(R.id.tv_update).performClick()
        AppHost.run(500)
        assertTrue(AppHost.texts().contains(app.getString(R.string.settings_version_updated)))

        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        // The ANDROID_MIN_VERSION value is itself a JSON object encoded as a string, with 2.1.0 to
        // install against a 2.0.0 minimum.
        file.writeText("""{"ANDROID_MIN_VERSION": "{\"versionToInstall\": \"2.1.0\", \"versionMinUpdate\": \"2.0.0\", \"urlAPP\": \"https://apps.example/app\", \"default\": {\"title\": \"Update\"}}"}""")
        // Points remote config at the file and re-initialises the manager, so the second tap sees
        // the newer version and opens its link in a view intent.
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, file.path)
        FirebaseRemoteConfigManager.initFirebaseRemoteConfig()
        find<View>(R.id.tv_update).performClick()
        AppHost.run(500)
        assertEquals("https://apps.example/app", AppHost.externalIntents.single { it.action == Intent.ACTION_VIEW }.dataString)
    }
}
