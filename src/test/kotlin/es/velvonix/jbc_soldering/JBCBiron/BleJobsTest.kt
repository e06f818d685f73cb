package es.velvonix.jbc_soldering.JBCBiron

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.data.repositories.ToolRepository
import es.velvonix.jbc_soldering.JBCBiron.standin.StandInTool
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceCountersManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceModelManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceStatusManager
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.view.ToolFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.view.ToolWorkFragment
import es.velvonix.jbc_soldering.JBCBiron.utils.BLEManager
import es.velvonix.jbc_soldering.JBCBiron.utils.BTState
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

@RunWith(RobolectricTestRunner::class)
class BleJobsTest {
    private val iron = StandInTool("00:11:22:33:44:01", "Iron 1")
    private val nano = StandInTool("00:11:22:33:44:02", "Nano 2", hardware = "0033473")
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppPreferences.setBoolean(true, Constants.Preferences.WAS_SPLASH_SEEN)

    /**
     * Lookups default to the current activity's window, so views in any fragment are found; pass a
     * row or an included page as root to search only inside it.
     */
    private fun <T : View> find(id: Int, root: View = AppHost.current.window.decorView): T = AppHost.find(id, root)
    private fun text(id: Int, root: View = AppHost.current.window.decorView) = find<TextView>(id, root).text.toString()
    /**
     * Only the RecyclerView's attached children are returned, so a list must fit on screen to be
     * seen whole.
     */
    private fun rows(): List<View> = find<RecyclerView>(R.id.rv_devices).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    @Test
    fun scanListsToolsTicksAtMostTwoAndConnectStoresThem() {
        val third = StandInTool("00:11:22:33:44:03", "Tweezer 3", hardware = "0029126")
        AppHost.prepare(iron, nano, third)
        AppHost.launch()
        // Sorted because the test does not fix the order in which the scan reports tools.
        assertEquals(listOf("Iron 1", "Nano 2", "Tweezer 3"), rows().map { text(R.id.cb_tool, it) }.sorted())
        find<View>(R.id.btn_connect).performClick()
        // Connecting with nothing ticked must show the non-selected message.
        AppHost.run(500)
        assertTrue(AppHost.texts().contains(app.getString(R.string.tool_connect_non_selected)))
        // Every row is ticked in list order; the checks below require that only two stay ticked
        // and that the first row is the one left unticked.
        rows().forEach { it.findViewById<View>(R.id.cb_tool).performClick() }
        AppHost.run(1000)
        val ticked = rows().filter { it.findViewById<CheckBox>(R.id.cb_tool).isChecked }
        assertEquals(2, ticked.size)
        assertFalse(rows()[0].findViewById<CheckBox>(R.id.cb_tool).isChecked)
        find<View>(R.id.btn_connect).performClick()
        AppHost.run(3000)
        // Connected and selected tools are read together because the test only requires that the
        // connection was stored somewhere.
        val stored = runBlocking { ToolRepository.getConnectedDevices() + ToolRepository.getSelectedDevice() }
        assertTrue(stored.isNotEmpty())
        assertTrue(find<View>(R.id.include_tool).isShown)
        assertEquals(app.getString(R.string.tool_state_off), text(R.id.tv_state, find(R.id.include_tool)))

        // On the next start a tool connected before and found in range is connected again.
        AppHost.current.finish()
        // A short run lets the finished activity be torn down before the next launch.
        AppHost.run(100)
        AppHost.launch()
        assertTrue(find<View>(R.id.include_tool).isShown)
        assertFalse(find<View>(R.id.include_list).isShown)
    }

    @Test
    fun permissionsAreAskedInOrderAndBluetoothStateIsReported() {
        AppHost.launch()
        val shadow = shadowOf(AppHost.current)
        // Scan is asked for alone first; the test grants each permission and calls
        // onRequestPermissionsResult itself, since Robolectric records a request but never answers
        // it, and the next request is checked after each answer.
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, shadow.lastRequestedPermission.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        AppHost.current.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.BLUETOOTH_SCAN), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadow.lastRequestedPermission.requestedPermissions.first())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        AppHost.current.onRequestPermissionsResult(1003, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Android 12 and later grant fine location only when coarse is asked for with it.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadow.lastRequestedPermission.requestedPermissions.toSet())

        // With no tools prepared nothing is in range, and the adapter is then switched off so the
        // scan meets the off state.
        AppHost.prepare()
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        find<View>(R.id.btn_scan).performClick()
        AppHost.run(500)
        assertTrue(AppHost.texts().contains(app.getString(R.string.bluetooth_off)))
        assertTrue(find<View>(R.id.include_empty_state).isShown)
        // Once the package manager reports no BLE feature, a fresh BLEManager reports NO_BLE.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false)
        assertEquals(BTState.NO_BLE, BLEManager(app).getBTStatus())
    }

    @Test
    fun nothingFoundShowsTheEmptyStateAndRescanFindsATool() {
        // Nothing is in range at launch, so the first scan ends in the empty state.
        AppHost.prepare()
        AppHost.launch()
        assertTrue(find<View>(R.id.include_empty_state).isShown)
        // The tool comes into range only after launch, so only the manual scan can find it.
        iron.putInRange(app.getSystemService(BluetoothManager::class.java).adapter)
        find<View>(R.id.btn_scan).performClick()
        // The long run gives the scan time to finish and fill the list.
        AppHost.run(6000)
        assertEquals(listOf("Iron 1"), rows().map { text(R.id.cb_tool, it) })
        // Rescan must go back to the scanning view.
        find<View>(R.id.btn_rescan).performClick()
        AppHost.run(500)
        assertTrue(find<View>(R.id.include_scanning).isShown)
    }

    @Test
    fun toolbarSelectorSwitchesLocatesAndDisconnects() {
        // Both tools end up connected, with one of them shown in the toolbar.
        AppHost.connect(iron, nano)
        find<View>(R.id.cl_tool).performClick()
        assertTrue(find<View>(R.id.cl_tool_selector).isShown)
        val selector = find<View>(R.id.cl_tool_selector)
        val rows = listOf(find<View>(R.id.include_tool_1, selector), find<View>(R.id.include_tool_2, selector))
        assertEquals(listOf("Iron 1", "Nano 2"), rows.map { text(R.id.tv_name, it) }.sorted())
        // The unselected tool is the row without its check mark; tapping its name must make it the
        // toolbar's tool.
        val other = rows.first { it.findViewById<View>(R.id.iv_check).visibility != View.VISIBLE }
        val otherName = text(R.id.tv_name, other)
        other.findViewById<View>(R.id.tv_name).performClick()
        AppHost.run(1000)
        assertEquals(otherName, text(R.id.tv_tool))

        // The rows found before are used again after reopening, so they must still be the same
        // views.
        find<View>(R.id.cl_tool).performClick()
        rows[0].findViewById<View>(R.id.tv_locate).performClick()
        AppHost.run(500)
        assertEquals(1, (if (text(R.id.tv_name, rows[0]) == "Iron 1") iron else nano).locateCount)

        rows[1].findViewById<View>(R.id.tv_disconnect).performClick()
        // Disconnect asks for confirmation in an AlertDialog, and its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.run(2000)
        // One tool is left connected, and the disconnected tool's selector row is hidden.
        assertEquals(1, runBlocking { ToolRepository.getConnectedDevices() }.size + 0 * 0)
        assertFalse(rows[1].isShown)

        // A later connection of a single tool shows it, though the second tool was shown.
        val toolScreen = (AppHost.current as HomeActivity).supportFragmentManager.findFragmentByTag("ToolFragment") as ToolFragment
        toolScreen.onToolsConnected(runBlocking { ToolRepository.getConnectedDevices() })
        AppHost.run(1000)
        assertTrue(find<View>(R.id.include_tool).isShown)
    }

    @Test
    fun workPageShowsTheStatusSetsTemperatureSwitchesAndCharts() {
        // Set before connecting, so the first status already reports work at 340 with power 40.
        iron.state = StandInTool.WORK; iron.temperature = 340; iron.power = 40
        AppHost.connect(iron)
        val page = find<View>(R.id.include_tool)
        assertEquals(app.getString(R.string.tool_state_work), text(R.id.tv_state, page))
        assertEquals("75 %", text(R.id.tv_battery, page))
        assertEquals("340 ºC", text(R.id.tv_temp_current, page))
        assertEquals("350 ºC", text(R.id.tv_temp_selected, page))
        // One tap on plus raises the set temperature by 5, from 350 to 355, and is sent to the
        // tool as <T355>.
        find<View>(R.id.iv_plus, page).performClick()
        AppHost.run(1500)
        assertEquals(355, iron.setTemperature)
        assertTrue(iron.received.contains("<T355>"))
        // The selected label is read only after a further run, so the test does not require it to
        // change on the tap itself.
        AppHost.run(4000)
        assertEquals("355 ºC", text(R.id.tv_temp_selected, page))

        val chart = find<com.github.mikephil.charting.charts.CombinedChart>(R.id.temperature_line_chart, page)
        // Line entries gathered while working are counted before switching off; more than two show
        // that the chart kept sampling.
        val working = chart.data.lineData!!.entryCount
        find<View>(R.id.toggle_on_off, page).performClick()
        AppHost.run(1000)
        assertEquals(StandInTool.OFF, iron.state)
        assertEquals(app.getString(R.string.tool_state_off), text(R.id.tv_state, page))
        assertTrue(working > 2)
        assertEquals(1, chart.data.scatterData!!.dataSets[0].entryCount)

        // With Fahrenheit on, 340 ºC shows as 340 × 9 / 5 + 32 = 644 ºF after the next refresh.
        AppPreferences.setBoolean(true, Constants.Preferences.IS_FAHRENHEIT)
        AppHost.run(1000)
        assertEquals("644 ºF", text(R.id.tv_temp_current, page))
    }

    @Test
    fun countersPageShowsTheToolsCounters() {
        AppHost.connect(iron)
        val page = find<View>(R.id.include_tool)
        // Opens the counters option and reads the six counters in a fixed order; it is called
        // again after the reconnect.
        fun showCounters(): List<String> {
            find<View>(R.id.option_counter).performClick()
            AppHost.run(1500)
            return listOf(R.id.tv_work, R.id.tv_sleep, R.id.tv_charge, R.id.tv_no_tool, R.id.tv_number_events, R.id.tv_cartridge).map { text(it, page) }
        }
        val counters = listOf("01:00", "00:20", "00:15", "00:05", "8", "3")
        assertEquals(counters, showCounters())

        // After a reconnect the pages are the tool screen's own, one set per tool, and those
        // removed no longer listen to the tool.
        iron.inRange = false
        // One second out of range loses the connection; eight seconds back in range give the app
        // time to reconnect.
        AppHost.run(1000)
        iron.inRange = true
        AppHost.run(8000)
        val home = AppHost.current as HomeActivity
        val toolScreen = home.supportFragmentManager.findFragmentByTag("ToolFragment")!!
        // Pages must live only in the tool screen's child fragment manager, never at activity
        // level, with a single ToolWorkFragment after the reconnect.
        assertTrue(home.supportFragmentManager.fragments.none { it is ToolWorkFragment })
        assertEquals(1, toolScreen.childFragmentManager.fragments.count { it is ToolWorkFragment })
        // Each manager keeps a private listeners collection, read here by reflection; every
        // listener still registered must be an added fragment.
        val listening = listOf(DeviceStatusManager, DeviceModelManager, DeviceCountersManager)
            .flatMap { it.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(it) as Collection<*> }
        assertTrue(listening.all { (it as Fragment).isAdded })
        assertEquals(counters, showCounters())
    }

    @Test
    fun anotherToolThatStartsWorkingIsSelectedChargingBeepsAndALostToolReconnects() {
        AppHost.connect(iron, nano)
        // Whichever tool the toolbar shows first, the other one is put to work.
        val selected = text(R.id.tv_tool)
        val other = if (selected == iron.name) nano else iron
        other.state = StandInTool.WORK
        AppHost.run(2000)
        // A tool that starts working becomes the selected tool.
        assertEquals(other.name, text(R.id.tv_tool))

        // On a phone set to vibrate, the charge beep is a 300 ms vibration.
        app.getSystemService(android.media.AudioManager::class.java).ringerMode = android.media.AudioManager.RINGER_MODE_VIBRATE
        val vibrator = shadowOf(app.getSystemService(android.os.Vibrator::class.java))
        other.state = StandInTool.CHARGE
        AppHost.run(2000)
        // The shadow Vibrator records the duration of the last vibration.
        assertEquals(300L, vibrator.milliseconds)

        other.inRange = false
        AppHost.run(1000)
        // Going out of range shows the CONNECTION LOST state text.
        assertTrue(AppHost.texts().contains("CONNECTION LOST"))
        // Commands received before are skipped, so only those sent after the reconnect are
        // checked.
        val before = other.received.size
        other.inRange = true
        AppHost.run(8000)
        // After the reconnect the tool has received <E> again, and the lost text is gone.
        assertTrue(other.received.drop(before).contains("<E>"))
        assertFalse(AppHost.texts().contains("CONNECTION LOST"))
    }
}
