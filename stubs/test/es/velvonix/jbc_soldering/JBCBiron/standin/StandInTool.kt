/*
 * Stand-in for a soldering tool (a device, which is not rebuilt). Through Robolectric's Bluetooth
 * shadows it shows up in a BLE scan as JBC_<name>, accepts a GATT connection with the app's
 * service, write and notify characteristics and CCC descriptor, and answers each ASCII command the
 * app writes with one notification, computed from its own state. In bootloader mode it does not
 * answer <E> and announces itself with W<hardware>. As on a phone, the app's GATT callbacks run on a
 * binder thread.
 */
package es.velvonix.jbc_soldering.JBCBiron.standin

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import es.velvonix.jbc_soldering.JBCBiron.utils.BLEManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

class StandInTool(
    val address: String,
    var name: String,
    var hardware: String = "0034070",
    var version: String = "0000100"
) {
    companion object {
        const val WORK = 0
        const val CHARGE = 2
        const val OFF = 8
        private const val REPLY_DELAY_MS = 20L
        /** Service discovery over the air takes a while, as on a real link. */
        private const val DISCOVERY_DELAY_MS = 300L

        /** A code with the two-digit checksum the tool's firmware files carry after it. */
        fun withChecksum(code: String) = code + "%02X".format(code.sumOf { it.code } % 256)
    }

    // Status fields, in the order of the <E> reply.
    var voltage = 780
    var temperature = 25
    var state = OFF
    var power = 0
    var setTemperature = 350
    var sleepDelay = 32
    /** Null for a tool without temperature adjustment. */
    var adjust: Int? = 0
    var locked = false
    var pin: String? = null
    var sleepOn = false
    var sleepTemperature = 150
    var minTemperature = 100
    var maxTemperature = 450
    val counters = intArrayOf(3600, 1200, 900, 300, 60, 0, 12, 8, 3, 1, 0)
    var bootloader = false
    var inRange = true
        set(value) { field = value; if (!value) dropConnection() }

    /** Every command the app wrote, in order. */
    val received = mutableListOf<String>()
    var locateCount = 0
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null
    private var pendingVersion: String? = null
    private var announced = false
    private val service = BluetoothGattService(BLEManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val writeCharacteristic = BluetoothGattCharacteristic(
        BLEManager.WRITE_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE
    )
    private val notifyCharacteristic = BluetoothGattCharacteristic(
        BLEManager.NOTIFY_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
    )

    init {
        notifyCharacteristic.addDescriptor(
            BluetoothGattDescriptor(BLEManager.CLIENT_CHARACTERISTIC_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE)
        )
        service.addCharacteristic(writeCharacteristic)
        service.addCharacteristic(notifyCharacteristic)
    }

    /** Advertises the tool and accepts the app's GATT connections while it is in range. */
    fun putInRange(adapter: BluetoothAdapter) {
        val device = adapter.getRemoteDevice(address)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        shadowDevice.setName("JBC_$name")
        shadowDevice.setGattConnectionInterceptor { newGatt -> accept(newGatt) }
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, null, -50, System.nanoTime()))
    }

    private fun accept(newGatt: BluetoothGatt) {
        val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(newGatt)
        val app = OnBinder(shadowGatt.gattCallback)
        if (!inRange) {
            // Out of range the attempt times out as Android's does, with GATT_ERROR (133).
            handler.postDelayed({ app.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED) }, 1000)
            return
        }
        gatt = newGatt
        appCallback = app
        announced = false
        shadowGatt.addDiscoverableService(service)
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic)
        shadowGatt.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
                handler.postDelayed({ app.onServicesDiscovered(g, status) }, DISCOVERY_DELAY_MS)
            }
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                app.onDescriptorWrite(g, d, status)
                if (bootloader && !announced && d.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    announced = true
                    notifyApp("W$hardware")
                }
            }
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                val command = String(c.value, Charsets.US_ASCII)
                received.add(command)
                answer(command)?.let { notifyApp(it) }
            }
        })
        handler.post { shadowGatt.notifyConnection(address) }
    }

    private fun dropConnection() {
        val current = gatt ?: return
        gatt = null
        appCallback?.onConnectionStateChange(current, 8, BluetoothProfile.STATE_DISCONNECTED)
    }

    /** Sends [reply] to the app as a notification, as the tool does for each answer. */
    fun notifyApp(reply: String) {
        val current = gatt ?: return
        handler.postDelayed({
            if (gatt === current) {
                notifyCharacteristic.value = reply.toByteArray(Charsets.US_ASCII)
                appCallback?.onCharacteristicChanged(current, notifyCharacteristic)
            }
        }, REPLY_DELAY_MS)
    }

    fun status() = listOf(
        "E", voltage, temperature, state, power, setTemperature, 0, sleepDelay, 0, 0, 0, 30,
        if (locked) 1 else 0, if (sleepOn) 1 else 0, sleepTemperature, 0, 0, maxTemperature, minTemperature
    ).joinToString(";")

    /** The tool's reply to one command, or null when it gives none. */
    fun answer(command: String): String? {
        if (command == "S") return null
        if (!command.startsWith("<") || !command.endsWith(">")) return firmwareLine(command)
        val code = command[1]
        val arg = command.substring(2, command.length - 1)
        if (bootloader) return when (code) {
            'R' -> "W" + withChecksum(hardware)
            'Y' -> { pendingVersion = arg; "Z;$arg;" }
            else -> null
        }
        val value = arg.toIntOrNull()
        return when (code) {
            'E' -> status()
            'C' -> "C;" + counters.joinToString(";")
            'V' -> "V;$version"
            'W' -> "W;$hardware"
            'm' -> "m;${adjust ?: ""};"
            'U' -> { locateCount++; "U" }
            'R' -> "W" + withChecksum(hardware)
            'Y' -> { pendingVersion = arg; "Z;$arg;" }
            'A' -> if (locked) "A;" else { locked = true; pin = arg; "S" }
            'P' -> if (locked && arg == pin) { locked = false; "S" } else "A;"
            'Q' -> "Q"
            'N' -> { name = arg; "S" }
            'M' -> { state = WORK; "S" }
            'L' -> { state = OFF; "S" }
            else -> value?.let { setParameter(code, it) }
        }
    }

    private fun setParameter(code: Char, value: Int): String? {
        if (code !in "TXIGFDn") return null
        // Locked parameters are refused.
        if (locked) return "A;"
        when (code) {
            'T' -> setTemperature = value.coerceIn(minTemperature, maxTemperature)
            'X' -> { minTemperature = value; setTemperature = setTemperature.coerceAtLeast(value) }
            'I' -> { maxTemperature = value; setTemperature = setTemperature.coerceAtMost(value) }
            'G' -> sleepTemperature = value
            'F' -> sleepOn = value == 1
            'D' -> sleepDelay = value
            'n' -> adjust = value
        }
        return "S"
    }

    /** X frames and Y lines of a firmware install, after <Y version>: the frames install that version. */
    private fun firmwareLine(line: String): String? {
        if (!line.startsWith("X") && !line.startsWith("Y")) return null
        val installing = pendingVersion ?: return null
        version = installing.take(7)
        bootloader = false
        return "S"
    }
}

/**
 * Android hands GATT callbacks to the app on a binder thread, not on the main one; so does the
 * stand-in, one at a time, each finished before the host goes on.
 */
private class OnBinder(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
    companion object {
        private val binder = Executors.newSingleThreadExecutor { Thread(it, "binder").apply { isDaemon = true } }
    }

    private fun deliver(call: () -> Unit) {
        if (Thread.currentThread().name == "binder") return call()
        try { binder.submit(Runnable { call() }).get() } catch (e: ExecutionException) { throw e.cause ?: e }
    }

    override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = deliver { app.onConnectionStateChange(g, status, newState) }
    override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = deliver { app.onServicesDiscovered(g, status) }
    override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = deliver { app.onDescriptorWrite(g, d, status) }
    override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = deliver { app.onCharacteristicWrite(g, c, status) }
    override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) = deliver { app.onCharacteristicChanged(g, c) }
}
