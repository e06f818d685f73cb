/*
 * Hosts the main screen of the app. It switches between the tool, documents and settings fragments
 * from a navigation drawer and shows a dropdown of up to two connected tools. It also links the
 * fragments, HomeViewModel and a BLEManager: fragments call its public methods, which send
 * commands to the selected tool's address, and BLEManager's callbacks feed onCommandResponse,
 * which routes each reply by its prefix to the listener managers. Shared state (the selected
 * device, the connected list and the isUpdating and isChanging flags) controls when the spinner is
 * hidden and when the tool is switched automatically. Firmware updates stream the highest matching
 * asset file, and Bluetooth permissions are requested one at a time.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.home.view

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.databinding.ActivityMainBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToDeviceCounters
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToDeviceStatus
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToHardwareSoftware
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToResponse
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToTemperatureAdjust
import es.velvonix.jbc_soldering.JBCBiron.domain.mapper.mapToVersion
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import es.velvonix.jbc_soldering.JBCBiron.helpers.FileHelper
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceConnectionLostManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceCountersManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceGeneralErrorManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceGeneralSuccessManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceModelManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceStatusManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceTemperatureAdjustManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceVersionManager
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.view.DocumentFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.home.HomeContract
import es.velvonix.jbc_soldering.JBCBiron.ui.home.viewmodel.HomeViewModel
import es.velvonix.jbc_soldering.JBCBiron.ui.settings.view.SettingsFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.tool.view.ToolFragment
import es.velvonix.jbc_soldering.JBCBiron.utils.BLEManager
import es.velvonix.jbc_soldering.JBCBiron.utils.BTState
import es.velvonix.jbc_soldering.JBCBiron.utils.BaseUtils
import es.velvonix.jbc_soldering.JBCBiron.utils.PendingCommandManager
import es.velvonix.jbc_soldering.JBCBiron.utils.gone
import es.velvonix.jbc_soldering.JBCBiron.utils.playChargeBeep
import es.velvonix.jbc_soldering.JBCBiron.utils.toggleVisibility
import es.velvonix.jbc_soldering.JBCBiron.utils.visible

@AndroidEntryPoint
class HomeActivity : BaseActivity<HomeContract.View, HomeViewModel, ActivityMainBinding>(HomeViewModel::class.java), HomeContract.View {

    /**
     * Request codes that onRequestPermissionsResult matches to decide whether a granted permission
     * should re-run validatePermissions.
     */
    companion object {
        const val REQUEST_RUNTIME_FINE_LOCATION = 1001
        const val REQUEST_BLUETOOTH_SCAN = 1002
        const val REQUEST_BLUETOOTH_CONNECT = 1003
    }

    /**
     * The activity serves as its own contract view, so the ViewModel's callbacks
     * (updateToolSelected, handleTools and the others) arrive on this instance.
     */
    override val view: HomeContract.View get() = this
    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    /**
     * Every BLE call below goes through this with a safe call, so while it is null those calls do
     * nothing.
     */
    private var bleManager: BLEManager? = null
    private var fragmentTool: ToolFragment? = null
    private var fragmentDocuments: DocumentFragment? = null
    private var fragmentSettings: SettingsFragment? = null
    /**
     * The fragment currently shown in the container; switchFragment hides it before it shows or
     * adds the next one.
     */
    private var fragmentActual: Fragment? = null
    /**
     * Target of every single-device command below; it is set only by updateToolSelected, and while
     * it is null those commands are skipped.
     */
    private var deviceSelected: DeviceModel? = null
    /**
     * Replaced as a whole by connectTool; lookups by address for status switching, charging,
     * recovery and disconnection all search this list.
     */
    private var devicesConnected = arrayListOf<DeviceModel>()
    /**
     * True from the start of a firmware install until its completion callback; while it is set,
     * command responses leave the spinner visible and status reports never trigger an automatic
     * tool change.
     */
    private var isUpdating: Boolean = false
    /**
     * Set when a status report triggers an automatic tool change and cleared only in
     * onToolChanged, so no second automatic change can start while the first is pending.
     */
    private var isChanging: Boolean = false
    /**
     * Last status reported by the selected tool, compared with other tools' reports to decide
     * whether to switch to a tool that has started working.
     */
    private var deviceSelectedStatus: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.remove("android:support:fragments") //  evita que se restauren los fragments guardados.
        // The super call receives the bundle after the fragment entry has been removed, so it has
        // no saved fragments to rebuild.
        super.onCreate(savedInstanceState)

        // Leer los fragmentos existentes del FragmentManager
        fragmentTool = supportFragmentManager.findFragmentByTag("ToolFragment") as? ToolFragment
        // The tags match the simple class names that switchFragment uses when it adds a fragment.
        // A fragment the FragmentManager still holds is reused, and a null field makes the
        // matching show method create and add a new one.
        fragmentDocuments = supportFragmentManager.findFragmentByTag("DocumentFragment") as? DocumentFragment
        fragmentSettings = supportFragmentManager.findFragmentByTag("SettingsFragment") as? SettingsFragment

        bleManager = BLEManager(this)
        // configUI runs before configListener, so the last-used screen is already in the container
        // before the menu and drawer listeners are set.
        configUI()
        configListener()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing the bundle after super has written to it drops everything that was saved, so a
        // recreated activity gets an empty bundle and starts from preferences instead.
        outState.clear()
    }

    // Método que desconecta los dispositivos al destruirse el activity.
    override fun onDestroy() {
        super.onDestroy()
        // Sends a disconnect with an empty callback for each tool in devicesConnected, so tools
        // disconnected earlier through the dropdown are also included if they are still listed.
        disconectBleDevices()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A grant for any of the three codes re-runs validatePermissions, which then asks for the
        // next missing permission. A denial or an empty result (a cancelled request) stops the
        // chain there.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_RUNTIME_FINE_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) validatePermissions()
            REQUEST_BLUETOOTH_SCAN -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) validatePermissions()
            REQUEST_BLUETOOTH_CONNECT -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) validatePermissions()
        }
    }

    // Función que actualiza la herramienta seleccionada y la muestra en el toolbar (o no si no hay herramienta).
    override fun updateToolSelected(deviceModel: DeviceModel?) {
        // Null hides the toolbar's tool area. The old name stays in tvTool but is not visible,
        // because the text is only updated for a non-null model.
        deviceSelected = deviceModel
        binding?.toolbar?.clTool?.toggleVisibility(deviceModel != null)
        // Selecting a tool, or clearing the selection, also closes the dropdown.
        binding?.clToolSelector?.gone()
        deviceModel?.let { binding?.toolbar?.tvTool?.text = it.name }
    }

    // Función que llena la list view de la caja desplegable de herramientas, con los datos de la propia lista.
    override fun handleTools(deviceModels: List<DeviceModel>) {
        // Only two row slots exist. A device at index 2 or later gets no row, and a single device
        // leaves the second row and the separator hidden.
        binding?.let { binding ->
            val includes = listOf(binding.includeTool1, binding.includeTool2)

            // All rows are hidden first so that a shorter list than last time leaves no stale rows
            // visible; the click listeners of the visible rows are replaced on every call.
            includes.forEach { it.root.gone() }
            binding.viewSeparator.gone()

            deviceModels.forEachIndexed { index, device ->
                if (index < includes.size) {
                    val include = includes[index]
                    include.root.visible()
                    include.ivCheck.visibility = if (device.isSelected) View.VISIBLE else View.INVISIBLE
                    include.tvName.text = device.name
                    include.tvName.setOnClickListener { onChangeTool(device) }
                    include.tvDisconnect.setOnClickListener { onDisconnectTool(device) }
                    include.tvLocate.setOnClickListener { onLocateTool(device) }
                }
            }

            if (deviceModels.size == 2) binding.viewSeparator.visible()
        }
        // The toolbar tool area toggles the dropdown; dispatchTouchEvent excludes this area so a
        // tap on it is not closed and then reopened by the same gesture.
        binding?.toolbar?.clTool?.setOnClickListener {
            binding?.clToolSelector?.visibility = if (binding?.clToolSelector?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    // Método que detecta los toques fuera de la caja desplegable de herramientas para cerrarla.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the first touch of a gesture is checked, and the event is always passed on, so
        // views under the touch still get it.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val clToolSelector = binding?.clToolSelector
            val clTool = binding?.toolbar?.clTool // Reference to your toolbar button

            if (clToolSelector != null && clToolSelector.visibility == View.VISIBLE) {
                val outRect = Rect()
                clToolSelector.getGlobalVisibleRect(outRect)

                // Get the bounds of your toolbar button
                val toolbarRect = Rect()
                clTool?.getGlobalVisibleRect(toolbarRect)

                // Check if touch is outside both the panel and the toolbar button
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt()) && !toolbarRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    clToolSelector.visibility = View.GONE
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // Función tras selección de herramienta, que cierra la caja desplegable.
    override fun currentToolSelected() {
        binding?.clToolSelector?.gone()
    }

    // Función que notifica al fragmento el cambio de herramienta para que lo actualice.
    override fun onToolChanged(address: String) {
        // Clearing the flag here ends the block that onCommandResponse sets when it starts an
        // automatic change.
        isChanging = false
        fragmentTool?.onToolChanged(address)
    }

    // Función que notifica el fragmento la desconexión de una herramienta para que lo actualice.
    override fun onToolDisconnected() {
        fragmentTool?.onToolDisconnected()
    }

    // Método para elegir y mostrar el fragment a cargar de última vez.
    private fun configUI() {
        configDrawer()
        // The stored value is the simple class name saved by switchFragment. A missing or unknown
        // value falls back to the tool screen.
        when (AppPreferences.getString(Constants.Preferences.SCREEN_LAST)) {
            "ToolFragment" -> showTool()
            "SettingsFragment" -> showSettings()
            "DocumentFragment" -> showDocuments()
            else -> showTool()
        }
    }

    // Método que controla a los clickables de la interfaz, como el menú, pestañas y los listeners.
    private fun configListener() {
        // Opens the drawer when it is closed and closes it when it is open.
        binding?.toolbar?.ivMenu?.setOnClickListener { binding?.dlMain?.let { dl -> dl.isDrawerOpen(GravityCompat.START).let { isOpen -> if (isOpen) dl.closeDrawer(GravityCompat.START) else dl.openDrawer(GravityCompat.START) } } }
        binding?.navigationView?.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.nav_tool -> showTool()
                R.id.nav_settings -> showSettings()
                R.id.nav_documents -> showDocuments()
            }
            binding?.dlMain?.closeDrawers()
            // Returning true marks the tapped item as selected in the navigation view.
            true
        }
        // closeGuide is registered as the guide's callback; it restores the toolbar and container
        // that showGuide hid.
        binding?.viewGuide?.getRequiredListeners { closeGuide() }
    }

    // Al hacer click en la herramienta en la lista, se le pide al ViewModel que compruebe el estado, para hacer o no el cambio.
    private fun onChangeTool(device: DeviceModel) {
        // The switch itself is confirmed later through onToolChanged or currentToolSelected,
        // depending on what the ViewModel decides.
        viewModel.changeTool(device)
    }

    // Al hacer click en el 'x' al lado de la herramienta se abre una ventana de dialogo para confirmar la desconexión.
    private fun onDisconnectTool(device: DeviceModel) {
        AlertDialog.Builder(this).setTitle(R.string.tool_disconnect_title).setMessage(R.string.tool_disconnect_desc).setPositiveButton(R.string.button_accept) { _, _ ->
            showProgress(false)
            showLoadingSpinner()
            bleManager?.disconnectDevice(device.address) {
                runOnUiThread {
                    hideLoadingSpinner()
                    viewModel.disconnectTool(device)
                }
            }
        }.setNegativeButton(getString(android.R.string.cancel)) { _, _ -> }.create().show()
    }

    private fun connectSingleTool(
        device: DeviceModel,
        onConnectedDone: () -> Unit
    ) {
        // The callbacks are positional. The first reports a finished connection, the second hides
        // the spinner, the third turns a lost connection into a "CL" response for this address,
        // the fourth passes raw responses on, and the fifth reports a tool waiting for a firmware
        // update.
        bleManager?.connectDevice(
            device.address,
            { onConnectedDone() },
            { runOnUiThread { hideLoadingSpinner() } },
            { onCommandResponse("CL", device.address) },
            { cmd, id -> onCommandResponse(cmd, id) },
            { deviceId, hardware ->
                onPendingUpdateDetected(deviceId, hardware)
            }
        )
    }

    private fun onCommandResponse(commandResponse: String, deviceId: String) {

        // Only the spinner handling is posted to the UI thread; the prefix dispatch below runs on
        // whichever thread BLEManager calls this from.
        runOnUiThread {
            println("AMT_TEST RESPONSE: $commandResponse, DEVICE: $deviceId")
            if (!isUpdating) {
                hideLoadingSpinner()
            }
        }

        when {
            commandResponse.startsWith("S") -> {
                /* RECIBIDO: El puente emisor notifica el valor de la respuesta. */
                PendingCommandManager.notifyResponse("S", deviceId)
                DeviceGeneralSuccessManager.notifyGeneralSuccessChanged(deviceId)
            }

            commandResponse.startsWith("A") -> {
                /* RECIBIDO: El puente emisor notifica el valor de la respuesta. */
                PendingCommandManager.notifyResponse("A", deviceId)
                DeviceGeneralErrorManager.notifyGeneralErrorChanged(deviceId, commandResponse.mapToResponse())
            }

            commandResponse.startsWith("Q") -> {
                /* RECIBIDO: El puente emisor notifica el valor de la respuesta. */
                PendingCommandManager.notifyResponse("Q", deviceId)
            }

            commandResponse.startsWith("CL") -> {
                /* RECIBIDO: El gattClient notifica que la ultima conexion a sido perdida. */
                DeviceConnectionLostManager.notifyConnectionChanged(deviceId)
            }

            commandResponse.startsWith("E") -> {
                /* RECIBIDO: El puente local emisor notifica el estado de la herramienta. */
                val info = commandResponse.mapToDeviceStatus()
                // Automatic switching is skipped during an update or a pending change. A report
                // from the selected tool only records its status. A report from another tool
                // switches to it only when that tool reports WORK and the selected tool's last
                // status is not WORK. Example: selected tool idle, second tool reports WORK, so
                // changeTool runs for the second tool.
                if (!isChanging && !isUpdating) {
                    if (deviceId == deviceSelected?.address) {
                        deviceSelectedStatus = info.status
                    } else {
                        if (deviceSelectedStatus != Constants.Status.WORK && info.status == Constants.Status.WORK) {
                            devicesConnected.firstOrNull { it.address == deviceId }.also { device ->
                                isChanging = true
                                runOnUiThread {
                                    if (device != null) {
                                        viewModel.changeTool(device)
                                    }
                                }
                            }
                        }
                    }
                }
                // Listeners get every status report, whether or not it triggered a switch.
                DeviceStatusManager.notifyStatusChanged(info, deviceId)
            }

            commandResponse.startsWith("C") -> {
                /* RECIBIDO: El puente local emisor notifica los tiempos de la herramienta. */
                val info = commandResponse.mapToDeviceCounters()
                DeviceCountersManager.notifyCountersChanged(info, deviceId)
            }

            commandResponse.startsWith("V;") -> {
                /* RECIBIDO: El puente local emisor notifica la versión de la herramienta. */
                println("AMT_TEST ON V VERSION: $commandResponse")
                val info = commandResponse.mapToVersion()
                DeviceVersionManager.notifyVersionChanged(info, deviceId)
                // A version reply requests the model, whose "W;" reply then requests the
                // temperature adjustment. Both follow-up requests go to the selected tool, not to
                // deviceId.
                getModel()
            }

            commandResponse.startsWith("W;") -> {
                /* RECIBIDO: El puente local emisor notifica el modelo de herramienta que  esta. */
                val info = commandResponse.mapToHardwareSoftware()
                DeviceModelManager.notifyModelChanged(info, deviceId)
                getTemperatureAdjust()
            }

            commandResponse.startsWith("m") -> {
                /* RECIBIDO: El puente local emisor notifica el valor de ajuste de temperatura. */
                val info = commandResponse.mapToTemperatureAdjust()
                DeviceTemperatureAdjustManager.notifyTemperatureAdjustChanged(info, deviceId)
            }
        }
    }

    private fun onPendingUpdateDetected(
        deviceId: String,
        hardware: String
    ) {
        // Posted to the UI thread because the recovery may show a dialog or start the install UI;
        // the text set here is replaced by the install message once a firmware file is found.
        runOnUiThread {
            binding?.includeLoadingSpinner?.apply {
                tvLoading.visible()
                tvLoading.text = getString(R.string.tool_update_recovery_detected)
                progressBar.visible()
                progressBar.progress = 0
            }

            // Recovery starts as soon as the tool reports a pending update, with the progress UI
            // reset to 0; startRecoveryUpdate skips a tool no longer in the connection list.
            startRecoveryUpdate(deviceId, hardware)
        }
    }

    /**
     * Built only by findLatestFirmwareForHardware, which admits a file only when its software
     * checksum is non-blank.
     */
    private data class FirmwareInfo(
        val fileName: String,
        val hardwareVersion: String,
        val hardwareVersionCheckSum: String?,
        val softwareVersion: Int,
        val softwareVersionCheckSum: String?
    )

    // Busca el fichero de firmware con la versión de software más alta para el hardware indicado.
    private fun findLatestFirmwareForHardware(hardware: String): FirmwareInfo? {
        /**
         * Every asset file is read, and the file whose hardware version equals the argument and
         * has the highest integer software version is kept. Files with a non-numeric version or a
         * blank software checksum are skipped. Example: matching versions 3, 5 and 5 keep the
         * first 5 found, because only a strictly higher version replaces the current best. No
         * match returns null.
         */
        val files = FileHelper.listAssetFiles(this)

        var best: FirmwareInfo? = null

        files.forEach { file ->
            val (hardwareVersion, softwareVersion, hardwareVersionCheckSum, softwareVersionCheckSum) =
                FileHelper.extractVersionsFromFile(this, file)
            val version = softwareVersion?.toIntOrNull()

            if (hardwareVersion == hardware && version != null &&
                softwareVersionCheckSum.isNullOrBlank().not()
            ) {
                val candidate = FirmwareInfo(
                    fileName = file,
                    hardwareVersion = hardware,
                    hardwareVersionCheckSum = hardwareVersionCheckSum,
                    softwareVersion = version,
                    softwareVersionCheckSum = softwareVersionCheckSum
                )
                if (best == null || candidate.softwareVersion > best!!.softwareVersion) {
                    best = candidate
                }
            }
        }

        return best
    }

    private fun startFirmwareInstall(
        device: DeviceModel,
        fileName: String,
        firmwareHardwareVersion: String,
        newVersionWithChecksum: String,
        isRecovery: Boolean = false
    ) {
        // Extract data from the file (tramas)
        val dataFromFile = FileHelper.extractTramasFromLines(this, fileName)

        // The spinner and progress views are reset before isUpdating is set, so a response
        // arriving during the install cannot hide the spinner.
        showLoadingSpinner()

        binding?.includeLoadingSpinner?.apply {
            tvLoading.visible()
            tvLoading.text = getString(R.string.tool_update_not_close_app)
            progressBar.visible()
            progressText.visible()
            progressBar.progress = 0
            progressText.text = "0%"
        }

        isUpdating = true

        // The total of items is passed in with a one-element array that serves as a counter
        // BLEManager can change, so it can advance the bar and percentage text as it sends.
        val totalItems = getTotalItems(dataFromFile)
        val updatedItems = intArrayOf(0)

        bleManager?.updateVersion(
            device.address,
            firmwareHardwareVersion,
            newVersionWithChecksum,
            dataFromFile,
            binding?.includeLoadingSpinner?.progressBar!!,
            binding?.includeLoadingSpinner?.progressText!!,
            totalItems,
            updatedItems,
            isRecovery
        ) {
            runOnUiThread {
                // Se ejecuta al terminar la instalación
                isUpdating = false
                hideLoadingSpinner()

                // Ocultar los elementos de progreso
                binding?.includeLoadingSpinner?.apply {
                    tvLoading.gone()
                    progressBar.gone()
                    progressText.gone()
                }

                bleManager?.getStatus(device.address)
            }
        }
    }

    private fun startRecoveryUpdate(
        deviceId: String,
        hardware: String
    ) {
        // A tool that is no longer in devicesConnected is ignored, and no dialog or install
        // starts.
        val device = devicesConnected.firstOrNull {
            it.address == deviceId
        } ?: return

        val firmware = findLatestFirmwareForHardware(hardware)

        // With no matching firmware file, a dialog offering the download page is shown only while
        // the activity is running, and no install is attempted.
        if (firmware == null) {
            val title = getString(R.string.tool_update_desc_non_file_available)
            val url = getString(R.string.tool_update_desc_non_file_available_dowload_from)

            if (BaseUtils.isActivityRunning(this)) {
                AlertDialog.Builder(this).apply {
                    setTitle(title)
                    setMessage("$url https://downloads.example/software.html")
                    setPositiveButton(getString(R.string.button_go_website)) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/software.html")))
                    }
                }.create().show()
            }
            return
        }

        // Recovery passes the checksum strings, not the plain version values, and sets isRecovery
        // so BLEManager can handle the tool's pending-update state.
        startFirmwareInstall(
            device = device,
            fileName = firmware.fileName,
            firmwareHardwareVersion = firmware.hardwareVersionCheckSum!!,
            newVersionWithChecksum = firmware.softwareVersionCheckSum!!,
            isRecovery = true
        )
    }

    // Al hacer click en el icono 'localizar' al lado de la herramienta, se lo solicitamos al cliente
    private fun onLocateTool(device: DeviceModel) {
        bleManager?.getLocation(device.address)
    }

    // Método para crear el drawer (navigationView).
    private fun configDrawer() {
        val toggle = ActionBarDrawerToggle(this, binding?.dlMain, R.string.app_name, R.string.app_name)
        binding?.dlMain?.addDrawerListener(toggle)
        // The toggle is synced after it is attached so its state matches whether the drawer is
        // open.
        toggle.syncState()
    }

    // Método para mostrar el ToolFragment en el contenedor.
    private fun showTool() {
        // The three show methods share one pattern: the first call creates the fragment and adds
        // it, and later calls only show the instance already held.
        var firstTime = false
        if (fragmentTool == null) {
            fragmentTool = ToolFragment()
            firstTime = true
        }
        fragmentTool?.let { switchFragment(it, firstTime) }
    }

    // Método para mostrar el SettingsFragment en el contenedor.
    private fun showSettings() {
        var firstTime = false
        if (fragmentSettings == null) {
            fragmentSettings = SettingsFragment()
            firstTime = true
        }
        fragmentSettings?.let { switchFragment(it, firstTime) }
    }

    // Método para mostrar el DocumentFragment en el contenedor.
    private fun showDocuments() {
        var firstTime = false
        if (fragmentDocuments == null) {
            fragmentDocuments = DocumentFragment()
            firstTime = true
        }
        fragmentDocuments?.let { switchFragment(it, firstTime) }
    }

    // Método que se encarga de ocultar el Fragment seleccionado y mostrar el nuevo.
    private fun switchFragment(fragment: Fragment, addFragment: Boolean, stateLoss: Boolean = false) {
        try {
            supportFragmentManager.beginTransaction().apply {
                this@HomeActivity.fragmentActual?.let { hide(it) }
                if (addFragment) {
                    add(R.id.frame_lyt, fragment, fragment.javaClass.simpleName)
                } else {
                    show(fragment)
                }
                // An IllegalStateException, as thrown when committing after the state is saved,
                // retries once with commitAllowingStateLoss. The stateLoss flag stops further
                // recursion. Any other failure is swallowed, leaving fragmentActual and the saved
                // screen unchanged.
                if (stateLoss) commitAllowingStateLoss() else commit()
            }
            fragmentActual = fragment
            // Saving the simple class name is what configUI reads on the next start to reopen this
            // screen.
            AppPreferences.setString(fragment.javaClass.simpleName, Constants.Preferences.SCREEN_LAST)
        } catch (e: IllegalStateException) {
            if (!stateLoss) switchFragment(fragment, addFragment, true)
        } catch (e: Exception) {
        }
    }

    /* ############################### VALIDACIÓN DE PERMISOS ############################### */

    // Método que se encarga de validar todos los permisos de la app.
    fun validatePermissions(): Boolean {
        // Permissions are checked in a fixed order (scan, connect, location), and only the first
        // missing one is requested. The result is true only when all three are already granted;
        // otherwise it is false and the flow resumes from onRequestPermissionsResult.
        var hasPermissions = false
        if (!hasScanPermission(this)) {
            askScanPermission()
        } else if (!hasConnectPermission(this)) {
            askConnectPermission()
        } else if (!hasLocationPermission(this)) {
            askForLocationPermission()
        } else {
            hasPermissions = true
        }
        return hasPermissions
    }

    // Método que solicita el permiso de "Escanear".
    private fun askScanPermission() {
        // The explanation dialog is shown only when the system says a rationale is due; otherwise
        // the request goes out directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_SCAN)) {
            showPermissionExplanationDialog(getString(R.string.scan_title), getString(R.string.scan_desc)) {
                requestScanPermission(this)
            }
        } else {
            requestScanPermission(this)
        }
    }

    // Método que solicita el permiso de "Conectar".
    private fun askConnectPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
            showPermissionExplanationDialog(getString(R.string.connect_title), getString(R.string.connect_desc)) {
                requestConnectPermission(this)
            }
        } else {
            requestConnectPermission(this)
        }
    }

    // Método que solicita el permiso de "Localización".
    private fun askForLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionExplanationDialog(getString(R.string.location_title), getString(R.string.location_desc)) {
                requestLocationPermission(this)
            }
        } else {
            requestLocationPermission(this)
        }
    }

    /* ############################### DIALOGOS ############################### */

    // Método que muestra un dialogo, para explicar los permisos levantando el de sistema.
    private fun showPermissionExplanationDialog(title: String, message: String, onPositiveClick: () -> Unit) {
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(getString(R.string.button_accept)) { _, _ -> onPositiveClick() }
            // Returning true for the back key consumes it, so back does not close the dialog and
            // only the accept button moves the flow on.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }.create().show()
    }

    // Método que muestra un dialogo, para informar de actualización de versión.
    private fun showUpdateVersionDialog(version: String, newVersion: String, onAcceptClick: () -> Unit) {
        val title = getString(R.string.tool_update_title)
        val message = getString(R.string.tool_update_desc, version, newVersion)

        // The dialog is skipped when the activity is no longer running, and in that case the
        // install is not offered.
        if (BaseUtils.isActivityRunning(this)) {
            AlertDialog.Builder(this).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(getString(R.string.button_install)) { _, _ -> onAcceptClick() }
                setNegativeButton(getString(android.R.string.cancel)) { _, _ -> }
            }.create().show()
        }
    }

    /* ############################### GETTER & SETTER & VISIBILITY ############################### */

    private fun closeGuide() {
        binding?.toolbar?.root?.visible()
        binding?.frameLyt?.visible()
        binding?.viewGuide?.gone()
    }

    private fun showLoadingSpinner() {
        binding?.includeLoadingSpinner?.root?.visible()
    }

    /**
     * Internal rather than private, so code in the same module can hide the spinner.
     */
    internal fun hideLoadingSpinner() {
        binding?.includeLoadingSpinner?.root?.gone()
    }

    /**
     * Conexión con las herramientas.
     */
    fun connectTool(
        devices: List<DeviceModel>,
        onToolsConnected: () -> Unit
    ) {
        showLoadingSpinner()

        // The list is replaced, not appended to, so tools from an earlier connectTool call are no
        // longer looked up by address or disconnected in onDestroy.
        devicesConnected.clear()
        devicesConnected.addAll(devices)

        // A one-element array acts as a mutable counter shared by every connection callback. An
        // empty list leaves it at zero with no callbacks, so onToolsConnected is never called in
        // that case.
        val pendingConnections = intArrayOf(devices.size)

        devices.forEach { device ->
            connectSingleTool(
                device = device
            ) {
                markConnected(
                    pendingConnections,
                    onToolsConnected
                )
            }
        }
    }

    private fun markConnected(
        pendingConnections: IntArray,
        onToolsConnected: () -> Unit
    ) {
        // Each finished connection lowers the count, and the callback runs on the UI thread for
        // each call that leaves the count at zero or below. Example: two devices give 2, then 1,
        // then 0, and the second connection fires onToolsConnected.
        pendingConnections[0]--
        if (pendingConnections[0] <= 0) {
            runOnUiThread {
                onToolsConnected()
            }
        }
    }

    // Método para validar si está activado el Bluetooth (BLE).
    fun validateBluetooth() {
        // Only the three failure states show a message; a null manager or any other state shows
        // nothing.
        when (bleManager?.getBTStatus()) {
            BTState.NO_BLE -> showSnackBar(R.string.ble_not_supported)
            BTState.NO_ENABLED -> showSnackBar(R.string.bluetooth_off)
            BTState.NO_BT -> showSnackBar(R.string.bluetooth_not_supported)
            else -> {}
        }
    }

    fun showGuide() {
        // Shows the guide in place of the toolbar and container; closeGuide reverses each of these
        // three steps.
        binding?.toolbar?.root?.gone()
        binding?.frameLyt?.gone()
        binding?.viewGuide?.visible()
    }

    // Método que obtiene el nombre de la herramienta seleccionada.
    fun getSelectedDeviceName() = deviceSelected?.name

    /* ############################### BLUETOOTH - BLE ############################### */

    // Método que desconecta el evento BLE de la herramienta.
    fun disconectBleDevices() {
        // Each disconnect is sent with an empty callback, so the ViewModel and the UI are not
        // updated.
        devicesConnected.forEach { device ->
            bleManager?.disconnectDevice(device.address) {}
        }
    }

    // Método que pide al ViewModel que actualice el estado de "herramienta conectada/desconectada"
    fun updateToolConnected() {
        viewModel.updateToolConnected()
    }

    /**
     * Eventos que se ejecutan contra la Herramienta
     */
    fun scanDevices(
        onScanSuccess: (List<BluetoothDevice>) -> Unit,
        onScanError: () -> Unit
    ) {
        bleManager?.scanDevices(
            onDevicesDiscovered = { listDevices ->
                onScanSuccess(listDevices)
            },
            onScanError = {
                validateBluetooth()
                onScanError()
            })
    }

    fun getCounters() {
        // The getters only send requests. Their replies come back through onCommandResponse and
        // reach the listener managers, not the caller.
        deviceSelected?.let { device -> bleManager?.getCounters(device.address) }
    }

    fun getVersion() {
        deviceSelected?.let { device -> bleManager?.getVersion(device.address) }
    }

    fun getModel() {
        deviceSelected?.let { device -> bleManager?.getModel(device.address) }
    }

    fun getModelById(deviceId: String) {
        // Unlike getModel, this targets the given address instead of the selected tool.
        bleManager?.getModel(deviceId)
    }

    fun getTemperatureAdjust() {
        deviceSelected?.let { device -> bleManager?.getAdjustTemperature(device.address) }
    }

    fun setSleepMode(isChecked: Boolean) {
        deviceSelected?.let { device -> bleManager?.setSleepMode(isChecked, device.address) }
    }

    fun setSleepModeTime(value: Int) {
        deviceSelected?.let { device -> bleManager?.setSleepModeTime(value, device.address) }
    }

    fun setSleepTemperature(value: Int) {
        deviceSelected?.let { device -> bleManager?.setSleepTemperature(value, device.address) }
    }

    fun setCurrentTemperature(value: Int) {
        deviceSelected?.let { device ->
            val newTemperature = value.coerceIn(Constants.SeekBar.MIN_TEMPERATURE, Constants.SeekBar.MAX_TEMPERATURE)
            bleManager?.setCurrentTemperature(newTemperature, device.address)
        }
    }

    fun setMinTemperature(value: Int) {
        deviceSelected?.let { device ->
            val newTemperature = value.coerceIn(Constants.SeekBar.MIN_TEMPERATURE, Constants.SeekBar.MAX_TEMPERATURE)
            bleManager?.setMinTemperature(newTemperature, device.address)
        }
    }

    fun setMaxTemperature(value: Int) {
        deviceSelected?.let { device ->
            val newTemperature = value.coerceIn(Constants.SeekBar.MIN_TEMPERATURE, Constants.SeekBar.MAX_TEMPERATURE)
            bleManager?.setMaxTemperature(newTemperature, device.address)
        }
    }

    fun setTempAdjust(value: Int) {
        deviceSelected?.let { device -> bleManager?.setTempAdjust(value, device.address) }
    }

    fun turnOffDevice() {
        deviceSelected?.let { device -> bleManager?.turnOffDevice(device.address) }
    }

    fun turnOnDevice() {
        deviceSelected?.let { device -> bleManager?.turnOnDevice(device.address) }
    }

    fun updateVersion(version: String?, hardware: String?) {
        // Does nothing without a selected tool, or when either the installed version or the
        // hardware is null or blank.
        val selectedDevice = deviceSelected ?: return

        if (!version.isNullOrBlank() && !hardware.isNullOrBlank()) {
            val firmware = findLatestFirmwareForHardware(hardware)

            // The elvis operator binds tighter than the comparison, so a non-numeric installed
            // version counts as -1. Example: installed "12" with best file 14 shows the update
            // dialog; installed "14" with best 14 shows the no-new-version message.
            if (firmware == null || firmware.softwareVersion <= version.toIntOrNull() ?: -1) {
                showMessage(R.string.tool_update_title, R.string.tool_update_desc_non_version_available)
                return
            }

            // Muestra el diálogo para confirmar la actualización.
            showUpdateVersionDialog(version, firmware.softwareVersion.toString()) {
                // The install starts only from the dialog's install button, targeting the tool
                // that was selected when the update was requested.
                startFirmwareInstall(
                    device = selectedDevice,
                    fileName = firmware.fileName,
                    firmwareHardwareVersion = firmware.hardwareVersionCheckSum!!,
                    newVersionWithChecksum = firmware.softwareVersionCheckSum!!
                )
            }
        }
    }

    fun getTotalItems(tramas: List<Pair<String?, List<String>>>): Int {
        // Each frame group counts once plus once per line it holds. Example: groups of 3 and 4
        // lines give 3 + 4 + 2 = 9 items.
        return tramas.sumOf { it.second.size } + tramas.size
    }

    fun updateToolName(name: String) {
        deviceSelected?.let { device ->
            viewModel.updateToolName(name, device)
            bleManager?.updateName(name, device.address)
        }
    }

    fun lockParameters(pin: String) {
        deviceSelected?.let { device -> bleManager?.lockParameters(pin, device.address) }
    }

    fun unlockParameters(pin: String) {
        deviceSelected?.let { device -> bleManager?.unlockParameters(pin, device.address) }
    }

    fun verifyLockParameters(pin: String) {
        deviceSelected?.let { device -> bleManager?.verifyLockParameters(pin, device.address) }
    }

    /**
     * Método que recibes el estado de cargando notificado por el servicio bluetooth, y la dirección de herramienta MAC.
     */
    fun onDeviceCharging(isCharging: Boolean, deviceId: String) {

        // Charging reports for addresses not in devicesConnected are ignored.
        val device = devicesConnected.firstOrNull { it.address == deviceId }

        if (device == null) return

        // The beep plays only when the state changes from not charging to charging, so repeated
        // reports of charging stay silent. The flag is stored on the shared model in
        // devicesConnected.
        if (device.isCharging != isCharging) {
            device.isCharging = isCharging
            if (isCharging) {
                playChargeBeep()
            }
        }
    }

    fun hasDevicesConnected(): Boolean {
        return devicesConnected.isNotEmpty()
    }

    fun reconnectDevices() {
        // Only the spinner is shown here; it is hidden later by a command response when no update
        // is running, or by the connection's hide callback.
        showLoadingSpinner()
    }
}
