package es.velvonix.jbc_soldering.JBCBiron

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.slider.RangeSlider
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository
import es.velvonix.jbc_soldering.JBCBiron.standin.StandInTool
import es.velvonix.jbc_soldering.JBCBiron.utils.BLEManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolSettingsTest {
    /**
     * 0000100 is the installed version that the firmware files below are compared against.
     */
    private val iron = StandInTool("00:11:22:33:44:01", "Iron 1", version = "0000100")
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by openSettings; using the helpers before it throws, as with any uninitialised lateinit.
     */
    private lateinit var page: View

    @Before
    fun setUp() = AppPreferences.setBoolean(true, Constants.Preferences.WAS_SPLASH_SEEN)

    private fun <T : View> find(id: Int, root: View = page): T = AppHost.find(id, root)
    private fun text(id: Int, root: View = page) = find<TextView>(id, root).text.toString()
    /**
     * Every tap lets the host run for 1500 before returning, which the assertions right after a
     * tap rely on.
     */
    private fun tap(id: Int, root: View = page) { find<View>(id, root).performClick(); AppHost.run(1500) }

    private fun openSettings(vararg tools: StandInTool) {
        // A call with no tools falls back to the default iron.
        AppHost.connect(*tools.ifEmpty { arrayOf(iron) })
        AppHost.current.findViewById<View>(R.id.option_settings).performClick()
        AppHost.run(3000)
        page = AppHost.current.findViewById<View>(R.id.include_tool)
    }

    /**
     * The file is named by the version. It holds a W line for the iron's hardware and a V line for
     * the version, each passed through withChecksum, then X lines each followed by their Y lines.
     */
    private fun firmware(version: String) = File(app.getExternalFilesDir(null), "fw_$version.hex").writeText(
        "W" + StandInTool.withChecksum(iron.hardware) + "\nV" + StandInTool.withChecksum(version) + "\nX0001\nY01\nY02\nX0002\nY03\n")

    @Test
    fun modelVersionAndRename() {
        openSettings()
        assertEquals("B·500", text(R.id.tv_model))
        assertEquals("0000100", text(R.id.tv_version))
        val name = find<EditText>(R.id.et_tool_id)
        // A blank name is rejected, and the field goes back to the current name.
        name.setText(" ")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Iron 1", name.text.toString())
        name.setText("Bench iron")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AppHost.run(3000)
        // The new name must reach the tool, the toolbar title and the selected device in
        // ToolRepository.
        assertEquals("Bench iron", iron.name)
        assertEquals("Bench iron", AppHost.current.findViewById<TextView>(R.id.tv_tool).text)
        assertEquals("Bench iron", runBlocking { ToolRepository.getSelectedDevice() }!!.name)
    }

    @Test
    fun unitToggleSwitchesShownTemperatures() {
        openSettings()
        assertEquals("100 ºC", text(R.id.tv_min_temp))
        // The toggle both stores the unit preference and redraws the shown temperatures.
        tap(R.id.toggle_temperature_unit)
        assertTrue(AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT))
        assertEquals("210 ºF", text(R.id.tv_min_temp))
    }

    @Test
    fun lockAndUnlockWithThePin() {
        // Cleared so that, after unlocking, the adjust control can be checked as still disabled.
        iron.adjust = null
        openSettings()
        val fields = listOf(R.id.private_pin_number_1, R.id.private_pin_number_2, R.id.private_pin_number_3, R.id.private_pin_number_4)
        // Fills the latest dialog's four fields with one digit each and confirms, so pin must have
        // at least four characters.
        fun enterPin(pin: String) {
            val dialog = ShadowDialog.getLatestDialog()
            fields.forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText(pin[i].toString()) }
            dialog.findViewById<View>(R.id.btn).performClick()
            AppHost.run(2000)
        }
        tap(R.id.toggle_lock_parameters)
        // One backspace press, down and up, from the empty third field erases the second digit only.
        val dialog = ShadowDialog.getLatestDialog()
        fields.take(2).forEachIndexed { i, id -> dialog.findViewById<EditText>(id).setText("${i + 1}") }
        // The key reaches the focused field before the input method sees it.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.currentFocus!!.dispatchKeyEventPreIme(KeyEvent(it, KeyEvent.KEYCODE_DEL)) }
        assertEquals(listOf("1", ""), fields.take(2).map { dialog.findViewById<EditText>(it).text.toString() })
        enterPin("1234")
        // The first PIN locks the tool, closes the dialog and disables the sleep and range
        // controls.
        assertTrue(iron.locked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(find<SeekBar>(R.id.sb_temp_sleep).isEnabled)
        assertFalse(find<RangeSlider>(R.id.rs_temp_range).isEnabled)

        tap(R.id.toggle_lock_parameters)
        // A wrong PIN keeps the tool locked and the dialog open with its error shown; the right
        // one then unlocks it.
        enterPin("9999")
        assertTrue(iron.locked)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_error).isShown)
        enterPin("1234")
        assertFalse(iron.locked)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(find<SeekBar>(R.id.sb_temp_sleep).isEnabled)
        // A tool without temperature adjustment keeps those controls off, though unlocked.
        assertFalse(find<View>(R.id.iv_plus, find(R.id.include_temp_adjust)).isEnabled)

        // Locked elsewhere meanwhile, the tool refuses; a new PIN, refused too and typed again,
        // goes to verification.
        tap(R.id.toggle_lock_parameters)
        // Set after the tap, so the tool changes state only once the dialog has opened.
        iron.locked = true
        enterPin("5678")
        enterPin("4321")
        enterPin("4321")
        assertTrue(iron.received.contains("<Q4321>"))
    }

    @Test
    fun sleepHibernationRangeAndAdjustReachTheTool() {
        // The set temperature of 200 lies below the 250 minimum chosen later, so it must be raised
        // along with the minimum.
        iron.setTemperature = 200
        iron.sleepOn = true
        openSettings()
        // The tool's own sleep mode is shown and not sent back to it.
        assertTrue(find<android.widget.CompoundButton>(R.id.sc_sleep).isChecked)
        assertFalse(iron.received.any { it.startsWith("<F") })
        find<View>(R.id.sc_sleep).performClick()
        AppHost.run(2000)
        assertFalse(iron.sleepOn)
        assertFalse(find<android.widget.CompoundButton>(R.id.sc_sleep).isChecked)
        // Each minus or plus button sits in its own include, so that include is passed as the root
        // to reach the right one.
        tap(R.id.iv_minus, find(R.id.include_temp_sleep))
        assertEquals(145, iron.sleepTemperature)
        tap(R.id.iv_plus, find(R.id.include_hibernation))
        assertEquals(36, iron.sleepDelay)
        tap(R.id.iv_plus, find(R.id.include_temp_adjust))
        assertTrue(iron.adjust!! > 0)

        val range = find<RangeSlider>(R.id.rs_temp_range)
        range.values = listOf(250f, 450f)
        // Setting values in code does not call the slider's touch listeners. BaseSlider's private
        // stop-tracking step, which notifies them, is therefore invoked by reflection.
        Class.forName("com.google.android.material.slider.BaseSlider").getDeclaredMethod("onStopTrackingTouch").apply { isAccessible = true }.invoke(range)
        AppHost.run(2000)
        assertEquals(250, iron.minTemperature)
        // Raising the minimum to 250 also pulls the set temperature from 200 up to 250.
        assertEquals(250, iron.setTemperature)
        AppHost.run(3000)
        // The shown minimum is checked only after a further 3000.
        assertEquals("250 ºC", text(R.id.tv_min_temp))
    }

    @Test
    fun firmwareUpdateInstallsTheNewerVersionOrSaysThereIsNone() {
        val nano = StandInTool("00:11:22:33:44:02", "Nano 2")
        openSettings(iron, nano)
        // Which of the two tools is selected is not fixed, so it is read from the toolbar and the
        // pair is sorted into the selected tool and the other.
        val selected = AppHost.current.findViewById<TextView>(R.id.tv_tool).text.toString()
        val (tool, other) = if (selected == iron.name) iron to nano else nano to iron
        // With no firmware files yet, the check reports that no version is available.
        tap(R.id.tv_update)
        assertEquals(app.getString(R.string.tool_update_desc_non_version_available), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        ShadowDialog.getLatestDialog().dismiss()
        // One file older and one newer than the installed 0000100; the offer names only the newer.
        firmware("0000090")
        firmware("0000200")
        tap(R.id.tv_update)
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.tool_update_desc, "0000100", "200"), offer.findViewById<TextView>(android.R.id.message)!!.text)
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.run(1000)
        assertTrue(AppHost.current.findViewById<View>(R.id.progressBar).isShown)
        // Another tool that starts working during the install is not switched to.
        other.state = StandInTool.WORK
        AppHost.run(2000)
        // The selection stays on the tool chosen at the start, even though the other tool began
        // working.
        assertEquals(selected, AppHost.current.findViewById<TextView>(R.id.tv_tool).text)
        // Within the further 13000 the install ends: the selected tool reports 0000200 and the
        // progress bar is hidden.
        AppHost.run(13000)
        assertEquals("0000200", tool.version)
        assertFalse(AppHost.current.findViewById<View>(R.id.progressBar).isShown)
    }

    @Test
    fun aToolInBootloaderGetsTheNewestFileOrTheDownloadPage() {
        // In bootloader mode the newest file is installed with no dialog to accept; 20000 is
        // enough for the whole install.
        iron.bootloader = true
        firmware("0000300")
        openSettings()
        AppHost.run(20000)
        assertEquals("0000300", iron.version)
        assertFalse(iron.bootloader)
    }

    @Test
    fun aToolInBootloaderWithoutAFileShowsTheDownloadPage() {
        iron.bootloader = true
        openSettings()
        AppHost.run(3000)
        assertEquals(app.getString(R.string.tool_update_desc_non_file_available), ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.run(200)
        // Accepting opens exactly one external https page.
        assertTrue(AppHost.externalIntents.single().dataString!!.startsWith("https://"))
        // With no status yet, the unit toggle shows the full range in the other unit.
        tap(R.id.toggle_temperature_unit)
        assertEquals("210 ºF", text(R.id.tv_min_temp))
    }

    @Test
    fun anEndReplyEndsAFramesLinesAndTheNextFrameWaitsForTheAcknowledgement() {
        // No screen: the looper alone runs the link.
        fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        AppHost.prepare(iron)
        val ble = BLEManager(app)
        ble.connectDevice(iron.address, {}, {}, {}, { _, _ -> })
        run(1000)
        // Polling is stopped first. Received messages starting with < are filtered out below,
        // which leaves the frame traffic.
        ble.stopStatusPolling(iron.address)
        run(100)
        val nextFrame = mutableListOf<String>()
        // Sends one frame's Y lines; the lambda stands in for moving on to the next frame.
        ble.sendTramasYSequentially(iron.address, listOf("Y01", "Y02"), 0, ProgressBar(app), TextView(app), 3, intArrayOf(0)) { nextFrame.add("X") }
        run(100)
        // An E reply after the first line ends the frame: Y02 is never sent, and S goes to the
        // tool instead.
        iron.notifyApp("E")
        run(100)
        assertEquals(listOf("Y01", "S"), iron.received.filter { !it.startsWith("<") })
        assertTrue(nextFrame.isEmpty())
        // Only the tool's S reply lets the next frame start.
        iron.notifyApp("S")
        run(100)
        assertEquals(listOf("X"), nextFrame)
    }
}
