/*
 * Exercises ToolRepository's stored tools and selection, and MinVersionRepository's reading of the
 * minimum version from remote configuration. Each test starts from AppHost.prepare with no tools,
 * and the repository calls run inside runBlocking. Each version check writes a JSON file, points
 * the remote configuration at it through a system property, initialises it and reads the result
 * from the callbacks. tearDown clears the property so no later test reads the file.
 */
package es.velvonix.jbc_soldering.JBCBiron

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import es.velvonix.jbc_soldering.JBCBiron.data.firebase.FirebaseRemoteConfigManager
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.MinVersionRepository
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.domain.model.MinVersionModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * The last two constructor values are false in both, unlike the model that validateDevices
     * returns.
     */
    private val a = DeviceModel("AA", "Iron", false, false)
    private val b = DeviceModel("BB", "Nano", false, false)

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() { System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY) }

    @Test
    fun connectingOneOrTwoToolsStoresThemConnectedWithTheFirstSelected() = runBlocking {
        ToolRepository.connectDevices(listOf(a))
        assertEquals(listOf("AA"), ToolRepository.getConnectedDevices().map { it.address })
        // A second call with b first makes BB the selected tool, though AA was connected earlier,
        // and both stay connected.
        val stored = ToolRepository.connectDevices(listOf(b, a))
        assertEquals(setOf("AA", "BB"), ToolRepository.getConnectedDevices().map { it.address }.toSet())
        assertEquals("BB", ToolRepository.getSelectedDevice()?.address)
        assertEquals(2, stored.size)
    }

    @Test
    fun validateReturnsThePreviouslyConnectedToolInRangeWithItsScannedName() = runBlocking {
        ToolRepository.connectDevices(listOf(a, b))
        // Only BB is in range, under a new name.
        val scanned = listOf(b.copy(name = "Nano renamed"))
        val connected = DeviceModel("BB", "Nano renamed", true, true)
        // The stored tool comes back with the scanned name and both flags true; AA is not in range
        // and leaves the connected list.
        assertEquals(listOf(connected), ToolRepository.validateDevices(scanned))
        assertEquals(connected, ToolRepository.getSelectedDevice())
        assertEquals(listOf(connected), ToolRepository.getConnectedDevices())
        // A tool never connected is returned as scanned, and a stored one out of range is no
        // longer connected.
        val other = DeviceModel("CC", "Tweezer", false, false)
        assertEquals(listOf(other), ToolRepository.validateDevices(listOf(other)))
        assertTrue(ToolRepository.getConnectedDevices().isEmpty())
    }

    @Test
    fun removingAToolKeepsTheOtherConnectedAndSelectChangesTheSelection() = runBlocking {
        ToolRepository.connectDevices(listOf(a, b))
        // The selection can be moved to any connected address.
        ToolRepository.selectDevice("BB")
        assertEquals("BB", ToolRepository.getSelectedDevice()?.address)
        // Removing the unselected tool keeps the selected one; removing the last tool also clears
        // the selection.
        ToolRepository.removeDevice(a)
        assertEquals(listOf("BB"), ToolRepository.getConnectedDevices().map { it.address })
        ToolRepository.removeDevice(b)
        assertTrue(ToolRepository.getConnectedDevices().isEmpty())
        assertNull(ToolRepository.getSelectedDevice())
    }

    /**
     * Returns what checkMinVersion passes to its success callback, or null on failure; this relies
     * on the callbacks running before checkMinVersion returns.
     */
    private fun check(config: String): MinVersionModel? {
        val file = File.createTempFile("remote-config", ".json").apply { deleteOnExit(); writeText(config) }
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, file.path)
        // Initialised after the property is set, once for each config.
        FirebaseRemoteConfigManager.initFirebaseRemoteConfig()
        var result: MinVersionModel? = null
        MinVersionRepository.checkMinVersion({ result = it }, { result = null })
        return result
    }

    /**
     * ANDROID_MIN_VERSION holds the inner JSON object as a string, so JSONObject.toString escapes
     * its quotes.
     */
    private fun config(toInstall: String, minUpdate: String) = org.json.JSONObject().put("ANDROID_MIN_VERSION",
        """{"versionToInstall": "$toInstall", "versionMinUpdate": "$minUpdate", "urlAPP": "u", "default": {"title": "T"}}""").toString()

    @Test
    fun minVersionComparesVersionStringsAndFailsOnBadConfig() {
        // With equal versions there is nothing to show, the prompt can be dismissed, and the title
        // comes from the default block.
        val same = check(config("2.0.2", "2.0.2"))!!
        assertFalse(same.shouldShow)
        assertTrue(same.isCancellable)
        assertEquals("T", same.title)
        // Number by number: "2.0.10" is newer than "2.0.2", and "2.0.10" above it is required.
        assertTrue(check(config("2.0.10", "1.0"))!!.shouldShow)
        // When 2.0.10 is also the required minimum, the prompt cannot be dismissed.
        assertFalse(check(config("2.0.10", "2.0.10"))!!.isCancellable)
        // Installing 3.0 with 2.1 required gives a prompt that is shown and cannot be dismissed.
        val forced = check(config("3.0", "2.1"))!!
        assertTrue(forced.shouldShow)
        assertFalse(forced.isCancellable)
        // A config with only versionToInstall takes the failure path, so the result is null.
        assertNull(check("""{"ANDROID_MIN_VERSION": "{\"versionToInstall\": \"3.0\"}"}"""))
    }
}
