/*
 * Checks the update alert that the splash screen raises from the ANDROID_MIN_VERSION remote-config
 * entry. serve prepares the host, sets or clears the file property and re-initialises the config
 * manager, so it must run before AppHost.launch. minVersion builds the entry, and alert reads the
 * latest dialog. The cases cover an optional update, a required one, a missing config and a
 * malformed one.
 */
package es.velvonix.jbc_soldering.JBCBiron

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.ui.splash.view.SplashActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.view.WalkthroughActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashUpdateTest {

    private fun serve(config: String?) {
        AppHost.prepare()
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit() }
        // Passing null clears the property, so the manager starts with no file at all rather than
        // with a bad one.
        if (config == null) System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY)
        else System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, file.apply { writeText(config) }.path)
        FirebaseRemoteConfigManager.initFirebaseRemoteConfig()
    }

    /**
     * The entry's value is the inner object serialised to a string. It holds both versions, the
     * link and one text object per language key, such as en or default.
     */
    private fun minVersion(toInstall: String, minUpdate: String, vararg texts: Pair<String, String>) =
        JSONObject().put("ANDROID_MIN_VERSION", JSONObject(mapOf("versionToInstall" to toInstall, "versionMinUpdate" to minUpdate,
            "urlAPP" to "https://apps.example/app") + texts.associate { (lang, title) ->
            lang to JSONObject(mapOf("title" to title, "description" to "New version", "acceptButton" to "Update", "cancelButton" to "Later")) }
        ).toString()).toString()

    /**
     * Gives null when this test has shown no dialog, which the no-alert cases rely on.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog?

    @After
    fun tearDown() { System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY) }

    @Test
    fun newerVersionShowsACancellableAlertInTheDevicesLanguageAndCancelGoesOn() {
        // Installing 2.1.0 over a 2.0.0 minimum makes the update optional, and the en texts are
        // chosen over default under the test's locale.
        serve(minVersion("2.1.0", "2.0.0", "en" to "Update available", "default" to "Default title"))
        assertTrue(AppHost.launch() is SplashActivity)
        val alert = alert()!!
        assertEquals("Update available", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.run(500)
        assertTrue(AppHost.current is WalkthroughActivity)
    }

    @Test
    fun requiredVersionShowsTheAlertWithoutCancelAndAcceptOpensTheUrl() {
        // Equal versions make the update required, and with no en entry the default texts are
        // used.
        serve(minVersion("2.1.0", "2.1.0", "default" to "Default title"))
        AppHost.launch()
        val alert = alert()!!
        assertEquals("Default title", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        // A required alert has no text on its cancel button.
        assertTrue(alert.getButton(DialogInterface.BUTTON_NEGATIVE).text.isEmpty())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.run(500)
        assertEquals(Intent.ACTION_VIEW, AppHost.externalIntents.single().action)
        assertEquals("https://apps.example/app", AppHost.externalIntents.single().dataString)
        // Back from the browser, the splash starts again and shows the alert again.
        AppHost.leaveAndReturn()
        AppHost.run(2500)
        // After the return there must be a new dialog on show, not the first one still held in
        // alert.
        assertTrue(alert() !== alert && alert()!!.isShowing)
    }

    @Test
    fun noConfigGoesStraightOn() {
        serve(null)
        assertTrue(AppHost.launch() is WalkthroughActivity)
        assertNull(alert())
    }

    @Test
    fun malformedConfigGoesStraightOn() {
        serve("{\"ANDROID_MIN_VERSION\": \"not json\"}")
        assertTrue(AppHost.launch() is WalkthroughActivity)
        assertNull(alert())
    }
}
