/*
 * Pins down the app's parsing and conversion rules without opening any screen. It covers the
 * mappers that turn the tool's semicolon-separated replies into models, and the battery, power,
 * time and temperature conversions. It also covers the firmware file reader, reply matching, the
 * retrying command queue, the update throttler, preferences and language choice. Time-based parts
 * run against Robolectric's main looper, advanced with idleFor.
 */
package es.velvonix.jbc_soldering.JBCBiron

import android.bluetooth.BluetoothManager
import android.os.Looper
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToDeviceCounters
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToDeviceStatus
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToHardwareSoftware
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToLocalDevice
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToResponse
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToTemperatureAdjust
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToVersion
import es.velvonix.jbc_soldering.JBCBiron.helpers.FileHelper
import es.velvonix.jbc_soldering.JBCBiron.helpers.LanguageHelper
import es.velvonix.jbc_soldering.JBCBiron.utils.BLEManager
import es.velvonix.jbc_soldering.JBCBiron.utils.PendingCommandManager
import es.velvonix.jbc_soldering.JBCBiron.utils.ViewUpdateThrottler
import es.velvonix.jbc_soldering.JBCBiron.utils.toBattery
import es.velvonix.jbc_soldering.JBCBiron.utils.toBatteryPercentage
import es.velvonix.jbc_soldering.JBCBiron.utils.toCelsius
import es.velvonix.jbc_soldering.JBCBiron.utils.toCurrentPower
import es.velvonix.jbc_soldering.JBCBiron.utils.toFahrenheit
import es.velvonix.jbc_soldering.JBCBiron.utils.toFahrenheitRounded
import es.velvonix.jbc_soldering.JBCBiron.utils.toHours
import es.velvonix.jbc_soldering.JBCBiron.utils.toImageBattery
import es.velvonix.jbc_soldering.JBCBiron.utils.toTemperature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun statusFieldsMissingOrBadFieldsAndStateCodes() {
        // A full status line; the expected values show where each field lands, for example 780 as
        // the voltage and 460 as the current temperature.
        val status = "E;780;460;0;40;350;1;32;5;48;7;30;1;1;150;1;3;470;100".mapToDeviceStatus()
        assertEquals(780, status.voltage)
        assertEquals(450, status.peakTemperature)
        assertEquals(460, status.currentTemperature)
        assertEquals("WORK", status.status)
        assertEquals(R.string.tool_state_work, status.statusId)
        assertEquals(true, status.passwordState)
        assertEquals(true, status.sleepOnOff)
        assertEquals("Multicolor", status.lightMode)
        assertEquals(450, status.maxTemperature)
        assertEquals(100, status.minTemperature)

        // Fields that are empty or not numbers read as null, and a line too short to hold a state
        // reads as CONNECTION LOST.
        val short = "E;x;;".mapToDeviceStatus()
        assertNull(short.voltage)
        assertNull(short.programedTemperature)
        assertEquals("CONNECTION LOST", short.status)
        assertEquals(R.string.tool_state_connection_lost, short.statusId)
        assertEquals(false, short.sleepOnOff)

        // State codes come from the fourth field: 0 and 4 are WORK, 2 is CHARGE, 8 and 9 are OFF,
        // 10 is COVER and 11 is CONNECTION LOST.
        assertEquals(listOf("WORK", "CHARGE", "WORK", "OFF", "OFF", "COVER", "CONNECTION LOST"),
            listOf("0", "2", "4", "8", "9", "10", "11").map { "E;1;1;$it".mapToDeviceStatus().status })
        assertEquals(R.string.tool_state_charging, "E;1;1;2".mapToDeviceStatus().statusId)
    }

    @Test
    fun countersHardwareVersionAdjustAndReplies() {
        // Eleven numbered fields; the six properties read fields 1 to 4, 8 and 9.
        val counters = "C;1;2;3;4;5;6;7;8;9;10;11".mapToDeviceCounters()
        assertEquals(listOf(1, 2, 3, 4, 8, 9), listOf(counters.timeWork, counters.timeSleep, counters.timeCharge, counters.timeWithoutTool, counters.entryCharge, counters.changesTool))
        // Too few fields throw rather than leave properties empty.
        assertTrue(runCatching { "C;1;2".mapToDeviceCounters() }.isFailure)
        assertEquals("B·500", "W;0034070".mapToHardwareSoftware().model)
        // Spaces around the code are trimmed before the lookup, and a code not in the table gives
        // an empty model.
        assertEquals("B·Tweezer", "W; 0029126 ".mapToHardwareSoftware().model)
        assertEquals("", "W;0000001".mapToHardwareSoftware().model)
        assertEquals("0020001", "V; 0020001".mapToVersion())
        // The adjustment keeps its sign, and an empty value gives null.
        assertEquals(-5, "m;-5;".mapToTemperatureAdjust())
        assertNull("m;;".mapToTemperatureAdjust())
        assertEquals("1234", "A;1234".mapToResponse())
        val unnamed = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:11:22:33:44:09")
        // A device with no Bluetooth name maps to an empty name.
        assertEquals("", unnamed.mapToLocalDevice().name)
    }

    @Test
    fun batteryPowerHoursAndTemperatures() {
        // The expectations fit a scale where 660 is 0 and 820 is 100: 780 gives 120 / 160 = 75,
        // 730 gives 43.75 cut to 43, and 600 and 830 sit at the clamped ends.
        assertEquals(listOf("0 %", "43 %", "100 %"), listOf(600, 730, 830).map { it.toBatteryPercentage() })
        assertEquals(listOf(0, 75, 100), listOf(660, 780, 820).map { it.toBattery() })
        // Icon thresholds: 10 gives the empty icon, 60 the 40 icon and 95 the full one.
        assertEquals(listOf(R.drawable.ic_battery_0, R.drawable.ic_battery_40, R.drawable.ic_battery_100), listOf(10, 60, 95).map { it.toImageBattery() })
        assertEquals(9.1f, 40.toCurrentPower(780, "B·500"), 0.01f)
        assertEquals(6.15f, 41.toCurrentPower(820, "B·Nano"), 0.01f)
        // No voltage or an unknown model gives zero power.
        assertEquals(0f, 40.toCurrentPower(null), 0f)
        assertEquals(0f, 40.toCurrentPower(780, "Other"), 0f)
        // 119 becomes 00:01, so leftover seconds are dropped, and 90000 becomes 25:00, so hours do
        // not wrap at 24.
        assertEquals(listOf("00:01", "25:00"), listOf(119, 90000).map { it.toHours() })
        // 37 ºC is 98.6 ºF, rounded to 99; 100 ºF is 37.8 ºC and reads 37; 200 ºC is 392 ºF, taken
        // to a multiple of 5 as 390.
        assertEquals(99, 37.toFahrenheit())
        assertEquals(37, 100.toCelsius())
        assertEquals(390, 200.toFahrenheitRounded(5))
        // toTemperature only adds the unit chosen in preferences, so 662 is shown unchanged once
        // Fahrenheit is on.
        assertEquals("350 ºC", 350.toTemperature())
        AppPreferences.setBoolean(true, Constants.Preferences.IS_FAHRENHEIT)
        assertEquals("662 ºF", 662.toTemperature())
    }

    @Test
    fun firmwareFileVersionsFramesAndMissingFile() {
        val dir = app.getExternalFilesDir(null)!!
        // W and V lines carry the hardware and software versions followed by two checksum
        // characters, X lines start frames and Y lines fill them; the first line ends in CRLF.
        File(dir, "fw.hex").writeText("W0034070AB\r\nV0020005CD\nX0001\n" + (1..17).joinToString("\n") { "Y$it" } + "\nX0002\nZ\nX0003\nY1\n")
        File(dir, "notes.txt").writeText("x")
        // Only the .hex file is listed.
        assertEquals(listOf("fw.hex"), FileHelper.listAssetFiles(app))
        val versions = FileHelper.extractVersionsFromFile(app, "fw.hex")
        // The plain version is the seven characters after the letter, and the checksum variant
        // keeps the two characters that follow.
        assertEquals(listOf("0034070", "0020005", "0034070AB", "0020005CD"),
            listOf(versions.hwVersion, versions.swVersion, versions.hwVersionWithChecksum, versions.swVersionWithChecksum))
        val frames = FileHelper.extractTramasFromLines(app, "fw.hex")
        assertEquals(listOf("X0001", "X0002", "X0003"), frames.map { it.first })
        // X0001 keeps 16 of its 17 Y lines, X0002 is followed only by Z and stays empty, and X0003
        // has one.
        assertEquals(listOf(16, 0, 1), frames.map { it.second.size })
        // A short data line is padded with F characters, so Y1 becomes Y1 followed by sixteen F.
        assertEquals("Y1FFFFFFFFFFFFFFFF", frames[0].second[0])
        // A missing file gives no frames and null versions rather than an exception.
        assertTrue(FileHelper.extractTramasFromLines(app, "none.hex").isEmpty())
        assertNull(FileHelper.extractVersionsFromFile(app, "none.hex").hwVersion)
    }

    @Test
    fun replyMatchingAndPendingCommandRetrySuccessAndCancel() {
        val ble = BLEManager(app)
        // Internal, so its JVM name carries the module's suffix.
        val matching = BLEManager::class.java.methods.first { it.name.startsWith("matchesExpectedResponse") }
        // Calls the internal method through reflection with a reply and its expected pattern.
        fun matches(reply: String, expected: String?) = matching.invoke(ble, reply, expected) as Boolean
        assertTrue(matches("E;1;2", "^E.*$"))
        assertTrue(matches("m;-5;", "m;([+-]?\\d+);"))
        assertTrue(matches("anything", null))
        // S is found inside QS, so a match need not cover the whole reply.
        assertTrue(matches("QS", "S"))
        assertFalse(matches(" S ", "^Zz$"))
        // A lone ( is not a valid regular expression, yet a reply containing it is expected to
        // match.
        assertTrue(matches("a(b", "("))

        val looper = shadowOf(Looper.getMainLooper())
        val events = mutableListOf<String>()
        // Expected reply S, three tries 1000 ms apart, and A as a cancelling reply; after 1.5 s
        // the command still waits, the first S succeeds and the second finds nothing pending.
        PendingCommandManager.sendWithRetry(ble, "AA", "<P1>", listOf("S"), 3, 1000L, listOf("A"),
            { events.add("success") }, { events.add("timeout") }, { events.add("cancel") })
        looper.idleFor(Duration.ofMillis(1500))
        PendingCommandManager.notifyResponse("S", "AA")
        PendingCommandManager.notifyResponse("S", "AA")
        // Queued again for the same address, this command is cancelled by the reply A.
        PendingCommandManager.sendWithRetry(ble, "AA", "<P1>", listOf("S"), 3, 1000L, listOf("A"),
            { events.add("success") }, { events.add("timeout") }, { events.add("cancel") })
        PendingCommandManager.notifyResponse("A", "AA")
        // With no cancel list, 3.5 s is past three tries of 1 s, so the command times out and the
        // late S adds nothing.
        PendingCommandManager.sendWithRetry(ble, "AA", "<A1>", listOf("S"), 3, 1000L,
            onSuccess = { events.add("success") }, onTimeout = { events.add("timeout") })
        looper.idleFor(Duration.ofMillis(3500))
        PendingCommandManager.notifyResponse("S", "AA")
        // One event per command, in the order the commands ended.
        assertEquals(listOf("success", "cancel", "timeout"), events)
    }

    @Test
    fun throttlerPreferencesAndLanguage() {
        // A block at 0 ms for 1000 ms, renewed at 600 ms for 1000 ms, lasts until 1600 ms, so the
        // key is still blocked at 1200 ms and free at 1700 ms.
        val throttler = ViewUpdateThrottler()
        assertTrue(throttler.canUpdate("k"))
        throttler.block("k", 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        throttler.block("k", 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertFalse(throttler.canUpdate("k"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(throttler.canUpdate("k"))

        // Absent keys give null for strings and integers and false for booleans, while a stored 0
        // reads back as 0, not null.
        assertNull(AppPreferences.getString("absent"))
        assertFalse(AppPreferences.getBoolean("absent"))
        assertNull(AppPreferences.getInteger("absent"))
        AppPreferences.setInteger(0, "zero")
        assertEquals(0, AppPreferences.getInteger("zero"))
        AppPreferences.setString("x", "s")
        // Writing an empty string leaves the key reading null, not the earlier x.
        AppPreferences.setString("", "s")
        assertNull(AppPreferences.getString("s"))

        // Korean is kept as a default locale, while Dutch falls back to English unless setLanguage
        // chooses it.
        Locale.setDefault(Locale("ko"))
        assertEquals("ko", LanguageHelper.getLocale().language)
        Locale.setDefault(Locale("nl"))
        assertEquals("en", LanguageHelper.getLocale().language)
        LanguageHelper.setLanguage("nl")
        assertEquals("nl", LanguageHelper.getLocale().language)
        // The JVM default locale is shared by every test, so it is reset here.
        Locale.setDefault(Locale.ENGLISH)
    }
}
