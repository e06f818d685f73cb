/*
 * Drives Bluetooth LE work for soldering stations addressed by device address: scanning, one GATT
 * connection per device, text commands that await a single reply, periodic status writes,
 * automatic reconnection and a firmware update sequence. Each device's state lives in a
 * DeviceSession in sessions. connectDevice creates or reuses the session and hands it to
 * GattCallback, and disconnectDevice removes it. Commands require isReady and go out on the write
 * characteristic, while sendCommand parks one PendingResponse per session with a timeout that
 * reports null. All timers run on main-looper handlers, and the update path chains version checks,
 * main frames and Y frames so that each write waits for the previous reply.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BLEManager(private val context: Context) {

    /**
     * Timer lengths in milliseconds. SCAN_PERIOD bounds a scan, RESPONSE_TIMEOUT bounds the wait
     * for a command reply, RECONNECT_DELAY_MS spaces reconnect attempts and
     * STATUS_POLL_INTERVAL_MS spaces status writes.
     */
    companion object {
        private const val TAG = "BLEManager"
        private const val SCAN_PERIOD = 5000L
        private const val RESPONSE_TIMEOUT = 5000L
        private const val RECONNECT_DELAY_MS = 3000L
        private const val STATUS_POLL_INTERVAL_MS = 250L

        /**
         * These UUIDs are var, so they can be reassigned at runtime. Every service and
         * characteristic lookup in sendCommand, getStatus and the recovery path reads the current
         * value, so a change also affects sessions that are already connected.
         */
        var SERVICE_UUID: UUID = UUID.fromString("2bbe5a4a-b9df-11ea-b3de-0242ac130004")

        var WRITE_CHARACTERISTIC_UUID: UUID = UUID.fromString("2bbe5f90-b9df-11ea-b3de-0242ac130004")
        var NOTIFY_CHARACTERISTIC_UUID: UUID = UUID.fromString("2bbe5c8e-b9df-11ea-b3de-0242ac130004")
        /**
         * This is the standard Client Characteristic Configuration descriptor (0x2902). Writing
         * ENABLE_NOTIFICATION_VALUE or DISABLE_NOTIFICATION_VALUE to it switches notifications on
         * the peripheral.
         */
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    }

    /**
     * The application context is used for system services and for connectGatt.
     */
    private val appContext = context.applicationContext

    /**
     * The safe cast yields null when the service is missing, which also makes the adapter and the
     * scanner null. getBTStatus then reports NO_BT, and scanDevices and connectDevice fail through
     * their error callbacks.
     */
    private val bluetoothManager =
        appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter

    /**
     * The scanner is read once at construction. If it was null then, every scanDevices call
     * reports onScanError, because the field is never read again.
     */
    private val bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner

    /**
     * A shared main-thread handler for the scan timeout, response timeouts and reconnect attempts,
     * so all of those runnables execute on the UI thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keyed by device id. updateVersion cancels and removes a matching handler/runnable pair for
     * the device before it starts an update.
     */
    private val handleMap: MutableMap<String, Handler> = mutableMapOf()

    private val runnableMap: MutableMap<String, Runnable> = mutableMapOf()

    /**
     * Keyed by the address string passed to connectDevice. failConnection keeps the entry with
     * gatt set to null, while disconnectDevice removes it. For that reason every runnable looks
     * the session up again and stops if it is gone.
     */
    internal val sessions = ConcurrentHashMap<String, DeviceSession>()

    /**
     * Held so that stopScan can pass the same callback object to the scanner. It is cleared
     * whenever a scan stops.
     */
    internal var currentScanCallback: ScanCallback? = null

    /**
     * The last scan's timeout, kept so that a new scanDevices call can cancel it.
     */
    private var scanTimeoutRunnable: Runnable? = null

    /**
     * Marked volatile because scanDevices and stopScan read and write it. stopScan returns at once
     * while it is false.
     */
    @Volatile
    internal var scanning = false

    /**
     * One outstanding command wait. A null or blank expectedResponse accepts any reply in
     * matchesExpectedResponse. timeoutRunnable is kept so that clearPendingResponse can cancel it
     * when the wait ends early.
     */
    internal data class PendingResponse(
        val expectedResponse: String?,
        val callback: (String?) -> Unit,
        val timeoutRunnable: Runnable
    )

    /**
     * Per-device connection state. gatt is null between a close and the next connectGatt. isReady
     * becomes true once GattCallback sees the notifications (CCC) descriptor write succeed.
     */
    internal data class DeviceSession(
        var gatt: BluetoothGatt? = null,
        var callback: BluetoothGattCallback? = null,

        var statusHandler: Handler? = null,
        var statusRunnable: Runnable? = null,

        var pendingResponse: PendingResponse? = null,

        var manuallyDisconnected: Boolean = false,
        var reconnecting: Boolean = false,
        var notificationsEnabled: Boolean = false,
        var isReady: Boolean = false,

        var isCheckingPendingUpdate: Boolean = false,
        var pendingUpdateDetected: Boolean = false,
        var pendingUpdateNotified: Boolean = false,

        var reconnectRunnable: Runnable? = null,

        var pendingUpdateCallback: ((String, String) -> Unit)? = null,

        var pendingOnStartNormalStatus: (() -> Unit)? = null
    )

    /**
     * Checks run in a fixed order and the first failure is returned: LE feature, adapter, adapter
     * enabled, then the GPS provider. For example, with Bluetooth off and location off the result
     * is NO_ENABLED, not NO_LOCATION.
     */
    fun getBTStatus(): BTState {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BTState.NO_BLE
        }

        val adapter = bluetoothAdapter ?: return BTState.NO_BT

        if (!adapter.isEnabled) {
            return BTState.NO_ENABLED
        }

        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        /**
         * Only the GPS provider is checked, so a phone with only network location turned on is
         * reported as NO_LOCATION.
         */
        val isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        return if (!isLocationEnabled) BTState.NO_LOCATION else BTState.OK
    }

    /**
     * Runs one scan of SCAN_PERIOD (5000 ms) and delivers the collected devices once, from the
     * timeout on the main thread. Results go into a set, and BluetoothDevice equality is by
     * address, so a device that advertises many times appears once. A scan failure calls
     * onScanError, but the timeout stays posted and still calls onDevicesDiscovered later with
     * whatever was gathered, which may be an empty list.
     */
    fun scanDevices(
        onDevicesDiscovered: (List<BluetoothDevice>) -> Unit,
        onScanError: () -> Unit
    ) {
        val adapter = bluetoothAdapter
        val scanner = bluetoothLeScanner

        if (adapter == null || !adapter.isEnabled || scanner == null) {
            onScanError()
            return
        }

        // Stopping first unregisters the earlier callback, so only one scan callback is ever
        // active and the earlier set stops growing.
        if (scanning) {
            stopScan()
        }
        // An earlier scan's timer would stop this scan early and report the earlier list.
        scanTimeoutRunnable?.let(mainHandler::removeCallbacks)

        // The set is local to this call, so each scan starts empty and a restarted scan does not
        // merge results from the previous one.
        val devices = mutableSetOf<BluetoothDevice>()

        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        val scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                devices.add(result.device)
            }

            override fun onScanFailed(errorCode: Int) {
                Log.e(TAG, "BLE scan failed with error code: $errorCode")
                onScanError()
            }
        }

        currentScanCallback = scanCallback
        scanning = true

        // With null filters every advertiser in range is reported, not only devices that expose
        // SERVICE_UUID.
        scanner.startScan(null, scanSettings, scanCallback)

        // The set is copied with toList before delivery, so the list the caller receives is a
        // snapshot taken after the scan was stopped.
        val scanTimeout = Runnable {
            stopScan()
            onDevicesDiscovered(devices.toList())
        }
        scanTimeoutRunnable = scanTimeout
        mainHandler.postDelayed(scanTimeout, SCAN_PERIOD)
    }

    /**
     * Does nothing unless a scan is active. The finally block resets the state even if the scanner
     * throws, for example when the adapter was turned off. It does not cancel the scan timeout, so
     * a timeout that is still pending delivers its list later.
     */
    fun stopScan() {
        if (!scanning) return

        try {
            currentScanCallback?.let { callback ->
                bluetoothLeScanner?.stopScan(callback)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping scan", e)
        } finally {
            scanning = false
            currentScanCallback = null
        }
    }

    /**
     * Starts a connection to one device address, or reuses one. A session that already has a gatt
     * and is ready goes straight to onConnected, and the new callbacks are not registered. A
     * session with a gatt that is not ready is closed and rebuilt. The result arrives later
     * through GattCallback, which receives the session, this manager and every callback passed
     * here.
     */
    fun connectDevice(
        deviceId: String,
        onConnected: () -> Unit,
        onNoConnected: () -> Unit,
        onConnectionLost: () -> Unit,
        onCommandResponse: (String, String) -> Unit,
        onPendingUpdateDetected: ((String, String) -> Unit)? = null
    ) {
        val adapter = bluetoothAdapter
        if (adapter == null || !adapter.isEnabled) {
            onNoConnected()
            return
        }

        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address, and that case is turned into onNoConnected.
        val device = try {
            adapter.getRemoteDevice(deviceId)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Invalid deviceId: $deviceId", e)
            onNoConnected()
            return
        }

        val existingSession = sessions[deviceId]
        if (existingSession?.gatt != null) {
            if (existingSession.isReady) {
                Log.d(TAG, "Device already connected: $deviceId")
                onConnected()
                return
            }

            // The half-open gatt is closed and dropped before connecting again. Errors from close
            // are ignored because the reference is discarded either way.
            try {
                existingSession.gatt?.close()
            } catch (_: Exception) {
            }

            existingSession.gatt = null
            existingSession.isReady = false
            existingSession.notificationsEnabled = false
        }

        // getOrPut reuses an existing session, so fields not reset below carry over into the new
        // connection. These include reconnectRunnable, pendingResponse and the status handler.
        val session = sessions.getOrPut(deviceId) { DeviceSession() }

        // Flags are reset even when this is called from the reconnect runnable. reconnecting
        // becomes false here, but reconnectRunnable stays set until the wrapping onConnected or
        // onNoConnected clears it, so scheduleReconnect keeps ignoring requests in the meantime.
        session.manuallyDisconnected = false
        session.reconnecting = false
        session.isReady = false
        session.notificationsEnabled = false

        // Clearing both pending-update flags lets checkPendingUpdate report a bootloader reply
        // again, once per connection.
        session.pendingUpdateDetected = false
        session.pendingUpdateNotified = false
        session.pendingUpdateCallback = onPendingUpdateDetected

        val gattCallback = GattCallback(
            onNoConnected,
            session,
            this,
            deviceId,
            onConnected,
            onConnectionLost,
            onCommandResponse,
            onPendingUpdateDetected
        )

        session.callback = gattCallback
        // With autoConnect false, Android makes a direct connection attempt instead of waiting in
        // the background for the device to appear.
        device.connectGatt(appContext, false, gattCallback)
    }

    /**
     * The order matters. manuallyDisconnected is set first so that a reconnect runnable or
     * callback running meanwhile stops. Then the timers are cancelled, the gatt is disconnected
     * and closed, and the session is removed so that later lookups by any runnable find nothing.
     * If there is no session, it returns without calling onDeviceDisconnected.
     */
    fun disconnectDevice(deviceId: String, onDeviceDisconnected: () -> Unit) {
        val session = sessions[deviceId] ?: return

        session.manuallyDisconnected = true

        stopReconnect(deviceId)
        // The callback of the command being waited on is dropped without being called, so that
        // caller gets neither a reply nor null.
        clearPendingResponse(deviceId)
        stopStatusPolling(deviceId)

        try {
            session.gatt?.disconnect()
            session.gatt?.close()
        } catch (e: Exception) {
            Log.e(TAG, "Error disconnecting $deviceId", e)
        } finally {
            session.gatt = null
            session.isReady = false
            session.notificationsEnabled = false
            sessions.remove(deviceId)
        }

        onDeviceDisconnected()
    }

    /**
     * Keeps at most one reconnect chain per device. The first attempt runs after
     * RECONNECT_DELAY_MS (3000 ms), and each failed attempt reposts the same runnable with that
     * delay. The chain ends when a connection succeeds, the session disappears or the session is
     * marked manually disconnected. A missing session is created here, so a device with no entry
     * is retried with fresh state.
     */
    internal fun scheduleReconnect(
        deviceId: String,
        onConnected: () -> Unit,
        onNoConnected: () -> Unit,
        onConnectionLost: () -> Unit,
        onCommandResponse: (String, String) -> Unit,
        onPendingUpdateDetected: ((String, String) -> Unit)? = null
    ) {
        val session = sessions.getOrPut(deviceId) { DeviceSession() }

        if (session.manuallyDisconnected) return
        // reconnectRunnable stays non-null for the whole chain, so repeated connection-loss
        // reports during retries do not start parallel chains.
        if (session.reconnectRunnable != null) return

        session.reconnecting = true

        // An object expression rather than a lambda, so that this inside the nested onNoConnected
        // refers to the runnable itself and can repost it.
        val reconnectRunnable = object : Runnable {
            override fun run() {
                val currentSession = sessions[deviceId]

                // When the session has been removed, for example by disconnectDevice, the chain
                // ends with nothing left to clear.
                if (currentSession == null) return
                if (currentSession.manuallyDisconnected) {
                    currentSession.reconnectRunnable = null
                    currentSession.reconnecting = false
                    return
                }

                connectDevice(
                    deviceId = deviceId,
                    onConnected = {
                        val sessionAfterConnect = sessions[deviceId]
                        sessionAfterConnect?.reconnectRunnable = null
                        sessionAfterConnect?.reconnecting = false
                        onConnected()
                    },
                    onNoConnected = {
                        val sessionAfterFail = sessions[deviceId]

                        if (sessionAfterFail == null) return@connectDevice

                        if (sessionAfterFail.manuallyDisconnected) {
                            sessionAfterFail.reconnectRunnable = null
                            sessionAfterFail.reconnecting = false
                        } else {
                            // The same runnable is retried, so each attempt costs its connect time
                            // plus 3000 ms. For example, a failure reported 1 s after the first
                            // try puts the next try about 7 s after scheduling.
                            mainHandler.postDelayed(this, RECONNECT_DELAY_MS)
                        }
                    },
                    onConnectionLost = onConnectionLost,
                    onCommandResponse = onCommandResponse,
                    onPendingUpdateDetected = onPendingUpdateDetected
                )
            }
        }

        session.reconnectRunnable = reconnectRunnable

        mainHandler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS)
    }

    /**
     * Cancels a queued attempt and clears the chain markers. An attempt already inside
     * connectDevice is not cancelled, and its wrapped onNoConnected can still repost the runnable
     * unless the session is marked manually disconnected.
     */
    internal fun stopReconnect(deviceId: String) {
        val session = sessions[deviceId] ?: return

        session.reconnectRunnable?.let(mainHandler::removeCallbacks)
        session.reconnectRunnable = null
        session.reconnecting = false
    }

    /**
     * Enabling notifications takes two steps: the local setCharacteristicNotification and a write
     * of ENABLE_NOTIFICATION_VALUE to the CCC descriptor. The Boolean only says whether the write
     * was started. Its outcome arrives later in the descriptor-write callback, and that success is
     * what makes the session ready.
     */
    internal fun enableNotifications(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ): Boolean {
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            Log.e(TAG, "setCharacteristicNotification failed for ${characteristic.uuid}")
            return false
        }

        val descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
        if (descriptor == null) {
            Log.e(TAG, "CCC descriptor not found for ${characteristic.uuid}")
            return false
        }

        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

        return gatt.writeDescriptor(descriptor)
    }

    /**
     * Requires a ready session with the service and the write characteristic present; otherwise
     * the callback gets null at once. Each call replaces any earlier wait, arms a RESPONSE_TIMEOUT
     * (5000 ms) timer that reports null, then starts the write. The reply itself is delivered by
     * whatever reads session.pendingResponse and checks it against expectedResponse. The default
     * callback ignores the result.
     */
    fun sendCommand(
        deviceId: String,
        command: String,
        expectedResponse: String?,
        responseCallback: (String?) -> Unit = { _ -> }
    ) {
        // The command body is not logged since it may carry a PIN.
        Log.d(TAG, "Sending command to $deviceId")

        val session = sessions[deviceId]
        val gatt = session?.gatt

        if (session == null || gatt == null || !session.isReady) {
            Log.w(TAG, "Cannot send command, device not ready: $deviceId")
            responseCallback(null)
            return
        }

        val service = gatt.getService(SERVICE_UUID)
        if (service == null) {
            Log.e(TAG, "Service $SERVICE_UUID not found for $deviceId")
            responseCallback(null)
            return
        }

        val characteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID)
        if (characteristic == null) {
            Log.e(TAG, "Write characteristic $WRITE_CHARACTERISTIC_UUID not found for $deviceId")
            responseCallback(null)
            return
        }

        // Only one command can be awaited per session, so the earlier wait is cancelled and its
        // callback is never called.
        clearPendingResponse(deviceId)

        // The timer reads the session's current pending entry. A reply that cleared the entry also
        // removed this timer, so it only fires for a command that got no answer.
        val timeoutRunnable = Runnable {
            val currentSession = sessions[deviceId]
            val pending = currentSession?.pendingResponse

            if (pending != null) {
                Log.w(TAG, "Response timeout for $deviceId")
                clearPendingResponse(deviceId)
                pending.callback(null)
            }
        }

        session.pendingResponse = PendingResponse(
            expectedResponse = expectedResponse,
            callback = responseCallback,
            timeoutRunnable = timeoutRunnable
        )

        // The timer is armed before the write, so a write that starts but never gets a reply still
        // ends with null after 5 s.
        mainHandler.postDelayed(timeoutRunnable, RESPONSE_TIMEOUT)

        // The command is sent as UTF-8 bytes in a single write; for example, "<T350>" becomes 6
        // bytes.
        characteristic.value = command.toByteArray(Charsets.UTF_8)

        val writeStarted = gatt.writeCharacteristic(characteristic)

        // false means Android did not start the write, for instance because another GATT operation
        // is still in progress. The wait is removed and the caller gets null immediately.
        if (!writeStarted) {
            Log.e(TAG, "writeCharacteristic returned false for $deviceId")
            clearPendingResponse(deviceId)
            responseCallback(null)
        }
    }

    /**
     * Cancels the timeout and forgets the wait without invoking its callback, leaving each caller
     * to decide whether to report anything.
     */
    internal fun clearPendingResponse(deviceId: String) {
        val session = sessions[deviceId] ?: return
        val pending = session.pendingResponse ?: return

        mainHandler.removeCallbacks(pending.timeoutRunnable)
        session.pendingResponse = null
    }

    /**
     * Strips NUL characters and surrounding whitespace. A reply is accepted if expectedResponse
     * matches anywhere in it as a regex, or occurs in it literally; an invalid regex falls back to
     * the literal tests only. Null or blank expectations accept everything. Examples: "S" accepts
     * "S" and also "ES", since it may match anywhere; "m;([+-]?\\d+);" accepts "m;-12;"; "^W.*$"
     * accepts "W;1.0" but not "xW".
     */
    internal fun matchesExpectedResponse(response: String, expectedResponse: String?): Boolean {
        if (expectedResponse.isNullOrBlank()) return true

        val cleanResponse = response
            .replace("\u0000", "")
            .trim()

        return try {
            val regex = Regex(expectedResponse)

            regex.containsMatchIn(cleanResponse) ||
                    cleanResponse.startsWith(expectedResponse) ||
                    cleanResponse.contains(expectedResponse)
        } catch (_: Exception) {
            cleanResponse.startsWith(expectedResponse) ||
                    cleanResponse.contains(expectedResponse)
        }
    }

    /**
     * Clears readiness and drops the gatt reference but keeps the session in sessions, so its
     * flags, any reconnect chain and its status handler remain. The gatt passed in is closed, and
     * onNoConnected is called even if close throws.
     */
    internal fun failConnection(
        deviceId: String,
        gatt: BluetoothGatt?,
        onNoConnected: () -> Unit
    ) {
        val session = sessions[deviceId]

        try {
            session?.isReady = false
            session?.notificationsEnabled = false
            session?.reconnecting = false
            session?.gatt = null
            gatt?.close()
        } catch (_: Exception) {
        }

        onNoConnected()
    }

    /**
     * Decides between normal operation and a pending firmware update. It sends "<E>", and a reply
     * starting with E leads to onStartNormalStatus. Any other outcome, including null from the 5 s
     * timeout, switches to waiting 2 s for an unsolicited reply starting with W, without writing
     * anything. If W arrives, onPendingUpdateDetected fires once and the session leaves the ready
     * state; otherwise normal status starts. In the worst case onStartNormalStatus runs about 7 s
     * after the call.
     */
    internal fun checkPendingUpdate(
        deviceId: String,
        onPendingUpdateDetected: ((String, String) -> Unit)? = null,
        onStartNormalStatus: () -> Unit
    ) {
        val session = sessions[deviceId]

        // Sessions that are unknown, not ready or manually disconnected skip the check and go
        // straight to normal status.
        if (session == null || !session.isReady || session.manuallyDisconnected) {
            onStartNormalStatus()
            return
        }

        session.isCheckingPendingUpdate = true
        session.pendingUpdateDetected = false

        sendCommand(deviceId, "<E>", "^E.*$") { response ->
            val currentSession = sessions[deviceId] ?: return@sendCommand

            // After a manual disconnect neither callback is invoked.
            if (currentSession.manuallyDisconnected) return@sendCommand

            val cleanResponse = response?.replace("\u0000", "")?.trim()

            if (!cleanResponse.isNullOrEmpty() && cleanResponse.startsWith("E")) {
                Log.d(TAG, "Device $deviceId responded to <E>, normal mode")

                currentSession.isCheckingPendingUpdate = false
                onStartNormalStatus()
                return@sendCommand
            }

            Log.w(TAG, "Device $deviceId did not respond to <E>, waiting for bootloader W...")

            // Makes sure no stale wait or timer remains before the W wait is installed in its
            // place.
            clearPendingResponse(deviceId)

            val timeoutRunnable = Runnable {
                val waitingSession = sessions[deviceId] ?: return@Runnable

                // pendingUpdateDetected is set by the W callback, so a W that arrives before this
                // timer prevents the normal-status start.
                if (!waitingSession.pendingUpdateDetected) {
                    Log.w(TAG, "No bootloader W detected for $deviceId, starting normal polling")

                    waitingSession.isCheckingPendingUpdate = false
                    clearPendingResponse(deviceId)
                    onStartNormalStatus()
                }
            }

            // The entry is installed directly instead of through sendCommand, so nothing is
            // written and the 5 s timeout is not used. Only the 2 s timer below guards it, and
            // that timer never calls this callback.
            currentSession.pendingResponse = PendingResponse(
                expectedResponse = "^W.*$",
                callback = { bootResponse ->
                    val waitingSession = sessions[deviceId]

                    if (
                        waitingSession != null &&
                        !waitingSession.manuallyDisconnected &&
                        !waitingSession.pendingUpdateNotified &&
                        !bootResponse.isNullOrEmpty() &&
                        bootResponse.startsWith("W")
                    ) {
                        // pendingUpdateNotified limits the report to one per connection, since
                        // connectDevice resets it. With isReady false, sendCommand and status
                        // polling refuse this session until it is marked ready again.
                        waitingSession.pendingUpdateDetected = true
                        waitingSession.pendingUpdateNotified = true
                        waitingSession.isCheckingPendingUpdate = false
                        waitingSession.reconnecting = false
                        waitingSession.isReady = false

                        stopStatusPolling(deviceId)

                        Log.d(TAG, "Pending update detected for $deviceId with W")

                        onPendingUpdateDetected?.invoke(deviceId, bootResponse)
                    }
                },
                timeoutRunnable = timeoutRunnable
            )

            mainHandler.postDelayed(timeoutRunnable, 2_000)
        }
    }

    /**
     * Decodes the characteristic value as US-ASCII and keeps only printable characters 32..126.
     * This drops NULs, control bytes and non-ASCII bytes, which decode to the replacement
     * character, and then the result is trimmed. Example: the bytes of "S\r\n" give "S", and a
     * null value gives "".
     */
    @Throws(IOException::class)
    internal fun readAsciiClean(characteristic: BluetoothGattCharacteristic): String {
        val value = characteristic.value ?: return ""

        return String(value, Charsets.US_ASCII)
            .replace("\u0000", "")
            .filter { it.code in 32..126 }
            .trim()
    }

    /**
     * Starts a polling loop on a new main-looper handler that writes "<E>" every
     * STATUS_POLL_INTERVAL_MS (250 ms), the first time after 250 ms. No PendingResponse is set, so
     * replies are not tied to a callback here. Each early return skips the repost, so the loop
     * ends for good when the session is gone, not ready, manually disconnected or missing the
     * service or characteristic. It restarts only when getStatus is called again.
     */
    fun getStatus(deviceId: String) {
        val session = sessions[deviceId] ?: return
        val gatt = session.gatt ?: return

        // Stopping first keeps a single loop per device when getStatus is called repeatedly.
        stopStatusPolling(deviceId)

        val handler = Handler(Looper.getMainLooper())

        val runnable = object : Runnable {
            override fun run() {
                val currentSession = sessions[deviceId] ?: return
                val currentGatt = currentSession.gatt ?: return

                if (!currentSession.isReady || currentSession.manuallyDisconnected) {
                    return
                }

                val service = currentGatt.getService(SERVICE_UUID)
                if (service == null) {
                    Log.e(TAG, "Service $SERVICE_UUID not found for status polling on $deviceId")
                    return
                }

                val characteristic = service.getCharacteristic(WRITE_CHARACTERISTIC_UUID)
                if (characteristic == null) {
                    Log.e(TAG, "Write characteristic $WRITE_CHARACTERISTIC_UUID not found for status polling on $deviceId")
                    return
                }

                // These bytes are the ASCII for "<E>", the same frame checkPendingUpdate sends.
                characteristic.value = byteArrayOf(
                    0x3C, // <
                    0x45, // E
                    0x3E  // >
                )

                // The write result is ignored, so a write that did not start is simply tried again
                // on the next tick.
                currentGatt.writeCharacteristic(characteristic)

                handler.postDelayed(this, STATUS_POLL_INTERVAL_MS)
            }
        }

        session.statusRunnable = runnable
        session.statusHandler = handler

        handler.postDelayed(runnable, STATUS_POLL_INTERVAL_MS)
    }

    /**
     * Removes the scheduled tick from the handler that owns it and forgets both. With no loop
     * running, it only clears the two fields.
     */
    fun stopStatusPolling(deviceId: String) {
        val session = sessions[deviceId] ?: return

        if (session.statusRunnable != null) {
            session.statusHandler?.removeCallbacks(session.statusRunnable!!)
        }

        session.statusHandler = null
        session.statusRunnable = null
    }

    /**
     * The query helpers pass no callback, so the default empty one receives the matched reply or
     * null. Each sends a one-letter frame in angle brackets and accepts a reply containing that
     * letter.
     */
    fun getLocation(deviceId: String) {
        sendCommand(deviceId, "<U>", "U")
    }

    fun getVersion(deviceId: String) {
        sendCommand(deviceId, "<V>", "V")
    }

    fun getModel(deviceId: String) {
        sendCommand(deviceId, "<W>", "W")
    }

    fun getCounters(deviceId: String) {
        sendCommand(deviceId, "<C>", "C")
    }

    /**
     * The expectation is a regex, so a reply such as "m;-12;" or "m;+3;" matches.
     */
    fun getAdjustTemperature(deviceId: String) {
        sendCommand(deviceId, "<m>", "m;([+-]?\\d+);")
    }

    /**
     * Sends "<F1>" when enabled and "<F0>" when disabled.
     */
    fun setSleepMode(isEnabled: Boolean, deviceId: String) {
        val value = if (isEnabled) "1" else "0"
        sendCommand(deviceId, "<F$value>", "F")
    }

    /**
     * The value sent is seconds times 4, so 30 seconds sends "<D120>".
     */
    fun setSleepModeTime(seconds: Int, deviceId: String) {
        val value = seconds * 4
        sendCommand(deviceId, "<D$value>", "D")
    }

    /**
     * The number is written as decimal text; for example, 180 sends "<G180>".
     */
    fun setSleepTemperature(temperature: Int, deviceId: String) {
        sendCommand(deviceId, "<G$temperature>", "G")
    }

    /**
     * The reply only needs to contain "S" somewhere, because the expectation is also tested
     * literally anywhere in the reply.
     */
    fun setCurrentTemperature(temperature: Int, deviceId: String) {
        sendCommand(deviceId, "<T$temperature>", "S")
    }

    /**
     * The minimum and maximum setters both accept a reply containing "G", like
     * setSleepTemperature.
     */
    fun setMinTemperature(temperature: Int, deviceId: String) {
        sendCommand(deviceId, "<X$temperature>", "G")
    }

    fun setMaxTemperature(temperature: Int, deviceId: String) {
        sendCommand(deviceId, "<I$temperature>", "G")
    }

    fun setTempAdjust(temperature: Int, deviceId: String) {
        sendCommand(deviceId, "<n$temperature>", "S")
    }

    fun turnOnDevice(deviceId: String) {
        sendCommand(deviceId, "<M>", "S")
    }

    fun turnOffDevice(deviceId: String) {
        sendCommand(deviceId, "<L>", "S")
    }

    /**
     * The name is inserted unchanged and sent as UTF-8; for example, "Bench" sends "<NBench>".
     */
    fun updateName(name: String, deviceId: String) {
        sendCommand(deviceId, "<N$name>", "S")
    }

    /**
     * Delegates to PendingCommandManager.sendWithRetry with this manager, the device id, the frame
     * "<A" + pin + ">", the list of S and A, and the values 10 and 1000L. The success and timeout
     * handlers only log.
     */
    fun lockParameters(pin: String, deviceId: String) {
        val lockParametersCommand = "<A$pin>"

        PendingCommandManager.sendWithRetry(
            this,
            deviceId,
            lockParametersCommand,
            listOf("S", "A"),
            10,
            1000L,
            onSuccess = {
                Log.d(TAG, "Parameter blocking successful")
            },
            onTimeout = {
                Log.d(TAG, "Parameter blocking failed, retrying...")
            }
        )
    }

    /**
     * Uses the same delegation with the frame "<P" + pin + ">", the list S, an extra list A and a
     * third, empty handler, all passed by position. The handlers only log.
     */
    fun unlockParameters(pin: String, deviceId: String) {
        val unlockParametersCommand = "<P$pin>"

        PendingCommandManager.sendWithRetry(
            this,
            deviceId,
            unlockParametersCommand,
            listOf("S"),
            10,
            1000L,
            listOf("A"),
            {
                Log.d(TAG, "Parameter unblocking successful")
            },
            {
                Log.d(TAG, "Parameters unblocking failed, retrying...")
            },
            {
            }
        )
    }

    /**
     * Chains two steps: only when the "<Q" + pin + ">" exchange reports success does
     * lockParameters send the lock frame with the same pin.
     */
    fun verifyLockParameters(pin: String, deviceId: String) {
        val verifyCommand = "<Q$pin>"

        // Call the verification command with retry.
        PendingCommandManager.sendWithRetry(
            this,
            deviceId,
            verifyCommand,
            listOf("Q"),
            10,
            1000L,
            onSuccess = {
                Log.d(TAG, "Verify successful, proceeding to lock parameters")

                lockParameters(pin, deviceId)
            },
            onTimeout = {
                Log.d(TAG, "Verify failed, retrying...")
            }
        )
    }

    /**
     * Runs three exchanges spaced by handler delays. After 250 ms, "<R>" must get a reply starting
     * with W. After 2000 ms, a second "<R>" must get a reply containing firmwareHardwareVersion.
     * After another 2000 ms, "<Y" + newVersion + ">" must get a reply starting with "Z;" +
     * newVersion + ";". Only then are frames sent, and any other reply or null ends the sequence
     * silently. For newVersion "2.1" the last step sends "<Y2.1>" and needs a reply starting
     * "Z;2.1;".
     */
    fun updateNormalVersion(
        firmwareHardwareVersion: String,
        deviceId: String,
        newVersion: String?,
        toSendTramasSequeancially: () -> Unit
    ) {
        val handler = Handler(Looper.getMainLooper())

        handler.postDelayed({
            sendCommand(deviceId, "<R>", "W") { response ->
                if (response != null && response.startsWith("W")) {

                    Log.d("updateVersion", "Tarjeta reseteada correctamente $response")

                    handler.postDelayed({
                        sendCommand(deviceId, "<R>", "W") { response2 ->
                            if (response2 != null && response2.contains(firmwareHardwareVersion)) {

                                Log.d("updateVersion", "Hardware version coincide $response2")

                                handler.postDelayed({
                                    sendCommand(deviceId, "<Y$newVersion>", "Z") { response3 ->
                                        if (response3 != null && response3.startsWith("Z;$newVersion;")) {
                                            Log.d("updateVersion", "Nueva versión enviada correctamente $response3")

                                            toSendTramasSequeancially()
                                        }
                                    }
                                }, 2000)

                            }
                        }
                    }, 2000)

                }
            }
        }, 250)
    }

    /**
     * Re-arms notifications before a recovery update. It stops polling, drops any wait and marks
     * the pending update as detected and notified, so a running checkPendingUpdate wait neither
     * starts normal polling nor reports again. It then disables notifications and writes DISABLE
     * to the CCC descriptor, re-enables both after 300 ms and reports true after another 300 ms.
     * Any step that cannot start reports false.
     */
    fun restartNotificationsForRecovery(
        deviceId: String,
        onDone: (Boolean) -> Unit
    ) {
        val session = sessions[deviceId]
        val gatt = session?.gatt

        if (session == null || gatt == null || !session.isReady) {
            Log.e(TAG, "Cannot restart notifications, device not ready: $deviceId")
            onDone(false)
            return
        }

        stopStatusPolling(deviceId)
        clearPendingResponse(deviceId)

        session.isCheckingPendingUpdate = false
        session.pendingUpdateDetected = true
        session.pendingUpdateNotified = true

        val service = gatt.getService(SERVICE_UUID)
        val notifyCharacteristic = service?.getCharacteristic(NOTIFY_CHARACTERISTIC_UUID)

        if (service == null || notifyCharacteristic == null) {
            Log.e(TAG, "Cannot restart notifications, notify characteristic not found: $deviceId")
            onDone(false)
            return
        }

        val descriptor = notifyCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)

        if (descriptor == null) {
            Log.e(TAG, "Cannot restart notifications, CCCD descriptor not found: $deviceId")
            onDone(false)
            return
        }

        val handler = Handler(Looper.getMainLooper())

        if (!gatt.setCharacteristicNotification(notifyCharacteristic, false)) {
            Log.e(TAG, "setCharacteristicNotification(false) failed for $deviceId")
            onDone(false)
            return
        }

        descriptor.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE

        if (!gatt.writeDescriptor(descriptor)) {
            Log.e(TAG, "writeDescriptor(DISABLE) failed for $deviceId")
            onDone(false)
            return
        }

        // The 300 ms gap gives the DISABLE descriptor write time to finish. Android runs one GATT
        // operation at a time, so a write issued while another is outstanding returns false and
        // ends here with onDone(false).
        handler.postDelayed({
            if (!gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                Log.e(TAG, "setCharacteristicNotification(true) failed for $deviceId")
                onDone(false)
                return@postDelayed
            }

            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE

            if (!gatt.writeDescriptor(descriptor)) {
                Log.e(TAG, "writeDescriptor(ENABLE) failed for $deviceId")
                onDone(false)
                return@postDelayed
            }

            handler.postDelayed({
                Log.d(TAG, "Notifications restarted for recovery on $deviceId")

                onDone(true)
            }, 300)

        }, 300)
    }

    /**
     * Uses the same three exchanges as updateNormalVersion, but first restarts notifications and
     * sends the first "<R>" as soon as that succeeds, instead of after 250 ms. A failed restart
     * ends the update with no callback.
     */
    private fun updateRecoveryVersion(
        firmwareHardwareVersion: String,
        deviceId: String,
        newVersion: String?,
        toSendTramasSequeancially: () -> Unit
    ) {
        restartNotificationsForRecovery(deviceId) { restarted ->
            if (!restarted) {
                return@restartNotificationsForRecovery
            }
            val handler = Handler(Looper.getMainLooper())

            sendCommand(deviceId, "<R>", "W") { response ->
                if (response != null && response.startsWith("W")) {

                    Log.d("updateVersion", "Recovery: tarjeta reseteada correctamente $response")

                    handler.postDelayed({
                        sendCommand(deviceId, "<R>", "W") { response2 ->
                            if (response2 != null && response2.contains(firmwareHardwareVersion)) {

                                Log.d(
                                    "updateVersion",
                                    "Recovery: hardware version coincide $response2"
                                )

                                handler.postDelayed({
                                    sendCommand(deviceId, "<Y$newVersion>", "Z") { response3 ->
                                        if (response3 != null && response3.startsWith("Z;$newVersion;")) {
                                            Log.d(
                                                "updateVersion",
                                                "Recovery: nueva versión enviada correctamente $response3"
                                            )

                                            toSendTramasSequeancially()
                                        }
                                    }
                                }, 2000)

                            }
                        }
                    }, 2000)

                }
            }
        }
    }

    /**
     * Entry point for a firmware update. It cancels any handler/runnable pair stored for the
     * device, stops status polling and runs the recovery or the normal preparation; both start
     * sendTramasSequentially at index 0. totalTramas must be nonzero and should count every main
     * frame and every Y frame, because each answered one advances progreso; for example, two main
     * frames with three Y frames each give 8 steps. onComplete runs only after the last main frame
     * is answered, or at once for an empty list.
     */
    fun updateVersion(
        deviceId: String,
        firmwareHardwareVersion: String,
        newVersion: String?,
        tramas: List<Pair<String, List<String>>>,
        progressBar: ProgressBar,
        progressText: TextView,
        totalTramas: Int,
        progreso: IntArray,
        isRecovery: Boolean,
        onComplete: () -> Unit
    ) {
        // Cancel any task still scheduled for this device.
        val pendingHandler = handleMap[deviceId]
        val pendingRunnable = runnableMap[deviceId]
        // The pair is cancelled and removed only when both the handler and the runnable are
        // present.
        if (pendingHandler != null && pendingRunnable != null) {
            pendingHandler.removeCallbacks(pendingRunnable)
            handleMap.remove(deviceId)
            runnableMap.remove(deviceId)
        }

        stopStatusPolling(deviceId)

        if (isRecovery) {
            updateRecoveryVersion(
                firmwareHardwareVersion = firmwareHardwareVersion,
                deviceId = deviceId,
                newVersion = newVersion,
                toSendTramasSequeancially = {
                    sendTramasSequentially(
                        deviceId = deviceId,
                        tramas = tramas,
                        index = 0,
                        progressBar = progressBar,
                        progressText = progressText,
                        totalTramas = totalTramas,
                        progreso = progreso,
                        onComplete = onComplete
                    )
                }
            )
        } else {
            updateNormalVersion(
                firmwareHardwareVersion = firmwareHardwareVersion,
                deviceId = deviceId,
                newVersion = newVersion,
                toSendTramasSequeancially = {
                    sendTramasSequentially(
                        deviceId = deviceId,
                        tramas = tramas,
                        index = 0,
                        progressBar = progressBar,
                        progressText = progressText,
                        totalTramas = totalTramas,
                        progreso = progreso,
                        onComplete = onComplete
                    )
                }
            )
        }
    }

    /**
     * Walks the main frames recursively through reply callbacks. Each frame must get a reply
     * containing "S", then its Y frames are sent, and their completion sends the next main frame.
     * A null or any other reply stops the walk without calling onComplete. Past the end of the
     * list, onComplete runs.
     */
    fun sendTramasSequentially(
        deviceId: String,
        tramas: List<Pair<String, List<String>>>,
        index: Int,
        progressBar: ProgressBar,
        progressText: TextView,
        totalTramas: Int,
        progreso: IntArray,
        onComplete: () -> Unit
    ) {
        if (index >= tramas.size) {
            onComplete()
            return
        }

        // Each entry pairs a main frame with the Y frames that follow it.
        val (trama, tramasY) = tramas[index]

        sendCommand(deviceId, trama, "S") { response ->
            if (response != null && response.contains("S")) {
                updateProgress(progressBar, progressText, totalTramas, progreso)

                sendTramasYSequentially(
                    deviceId,
                    tramasY,
                    0,
                    progressBar,
                    progressText,
                    totalTramas,
                    progreso,
                    onComplete = {
                        Log.d("updateVersion", "Todas las tramas Y han sido enviadas correctamente")

                        sendTramasSequentially(
                            deviceId,
                            tramas,
                            index + 1,
                            progressBar,
                            progressText,
                            totalTramas,
                            progreso,
                            onComplete
                        )
                    }
                )
            }
        }
    }
    /**
     * Sends the Y frames one at a time, each only after the reply to the previous one. Past the
     * end of the list it calls onComplete, so an empty group goes straight to the next main frame.
     */
    fun sendTramasYSequentially(
        deviceId: String,
        tramasY: List<String>,
        index: Int,
        progressBar: ProgressBar,
        progressText: TextView,
        totalTramas: Int,
        progreso: IntArray,
        onComplete: () -> Unit
    ) {
        if (index >= tramasY.size) {
            onComplete()
            return
        }

        // An end reply sends a final "S", skips any Y frames left in this group and moves on to
        // the next main frame once that "S" is answered or times out, so the next write never
        // overlaps it. onError is empty, so an error stops the update without notice.
        sendYTramaAndDetectEnd(
            deviceId = deviceId,
            tramaY = tramasY[index],

            onContinue = {
                updateProgress(progressBar, progressText, totalTramas, progreso)
                sendTramasYSequentially(
                    deviceId,
                    tramasY,
                    index + 1,
                    progressBar,
                    progressText,
                    totalTramas,
                    progreso,
                    onComplete
                )
            },

            onEndDetected = { _, _ ->
                updateProgress(progressBar, progressText, totalTramas, progreso)
                sendCommand(deviceId, "S", "^S$") { onComplete() }
            },

            onError = { }
        )
    }
    /**
     * Classifies the reply to one Y frame. A null or Y reply is an error, an E reply marks the
     * end, and an S reply continues; the expected pattern takes all three.
     */
    private fun sendYTramaAndDetectEnd(
        deviceId: String,
        tramaY: String,
        onContinue: (String?) -> Unit,
        onEndDetected: (String, String) -> Unit,
        onError: ((String?) -> Unit)? = null
    ) {
        // The pattern accepts a cleaned reply that is exactly "S" or that starts with E or Y. For
        // example, "S" and "E1" match, while "SX" does not.
        sendCommand(
            deviceId = deviceId,
            command = tramaY,
            expectedResponse = "^(S$|E|Y)"
        ) { response ->
            val cleanResponse = response?.replace("\u0000", "")?.trim()

            // A null reply comes from the 5 s timeout or from a command that could not be sent.
            if (cleanResponse == null) {
                onError?.invoke(cleanResponse)
                return@sendCommand
            }

            // A Y reply is treated as an error. It is checked before the when, so it never reaches
            // onContinue.
            if (cleanResponse.startsWith("Y")) {
                onError?.invoke(cleanResponse)
                return@sendCommand
            }

            when {
                // An E reply ends the group early and passes on the cleaned reply.
                cleanResponse.startsWith("E") ->
                    onEndDetected(deviceId, cleanResponse)

                cleanResponse.startsWith("S") ->
                    onContinue(cleanResponse)

                else ->
                    onError?.invoke(cleanResponse)
            }
        }
    }
    /**
     * Posts to the main thread, so increments of the shared counter never interleave. It then
     * shows the integer percent of totalTramas; for example, after the third step with totalTramas
     * 8, 3 * 100 / 8 gives 37%. The value exceeds 100 if more steps are counted than totalTramas,
     * and totalTramas 0 throws ArithmeticException on the main thread.
     */
    private fun updateProgress(
        progressBar: ProgressBar,
        progressText: TextView,
        totalTramas: Int,
        progreso: IntArray
    ) {
        Handler(Looper.getMainLooper()).post {
            progreso[0]++

            val percent = progreso[0] * 100 / totalTramas

            progressBar.progress = percent
            progressText.text = "$percent%"
        }
    }

}
