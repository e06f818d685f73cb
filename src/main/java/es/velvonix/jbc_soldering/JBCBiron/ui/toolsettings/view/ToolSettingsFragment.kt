/*
 * Shows and edits the settings of one device, picked by the device id argument: its name, model
 * and version, the temperature unit, the parameter lock, sleep mode and sleep temperature, the
 * hibernation delay, the min and max temperature limits, and a temperature adjustment. Device
 * reports arrive through seven static managers that the fragment joins in onViewCreated and leaves
 * in onDestroyView. Each callback moves to the UI thread, ignores reports for other devices and
 * rebuilds the matching controls. User edits are sent through HomeActivity calls, and then block
 * that control's key in updateThrottler so incoming reports do not redraw it while canUpdate(key)
 * returns false. Seekbar and slider handlers are created anew on each rebuild and hold that
 * rebuild's unit, step and bounds, so a unit change has to rebuild them.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.view

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.slider.RangeSlider
import dagger.hilt.android.AndroidEntryPoint
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.databinding.FragmentToolSettingsBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceHardwareSoftware
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceStatusModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.dialogs.PrivatePinDialog
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceGeneralErrorListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceGeneralErrorManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceGeneralSuccessListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceGeneralSuccessManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceModelListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceModelManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceStatusListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceStatusManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceTemperatureAdjustListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceTemperatureAdjustManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceVersionListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceVersionManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.UnitTemperatureListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.UnitTemperatureManager
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.ToolSettingsContract
import es.velvonix.jbc_soldering.JBCBiron.ui.toolsettings.viewmodel.ToolSettingsViewModel
import es.velvonix.jbc_soldering.JBCBiron.utils.ViewUpdateThrottler
import es.velvonix.jbc_soldering.JBCBiron.utils.toCelsius
import es.velvonix.jbc_soldering.JBCBiron.utils.toFahrenheit
import es.velvonix.jbc_soldering.JBCBiron.utils.toFahrenheitRounded
import es.velvonix.jbc_soldering.JBCBiron.utils.toTemperature
import kotlin.math.roundToInt

/**
 * Implements seven listener interfaces, one for each manager registered in onViewCreated, and
 * every callback checks isAdded before touching the activity.
 */
@AndroidEntryPoint
class ToolSettingsFragment : BaseFragment<ToolSettingsContract.View, ToolSettingsViewModel, FragmentToolSettingsBinding>(),
    ToolSettingsContract.View, DeviceStatusListener, DeviceVersionListener, DeviceModelListener, DeviceTemperatureAdjustListener, DeviceGeneralSuccessListener, DeviceGeneralErrorListener, UnitTemperatureListener {

    /**
     * Read from the arguments on each access, so requireArguments throws unless the fragment was
     * built through newInstance. Every device callback compares against this to skip other
     * devices.
     */
    private val deviceId: String? get() = requireArguments().getString(ARG_DEVICE_ID)
    /**
     * Taken from HomeActivity in onResume, not from the arguments, and written back into the name
     * field when the user confirms a blank name.
     */
    private var deviceName: String? = null
    /**
     * version and hardware stay null until the version and model callbacks fill them, and both are
     * passed as they are to updateVersion.
     */
    private var version: String? = null
    private var hardware: String? = null
    /**
     * Set by the unit toggle and cleared by configSleepTemperature, which forces a sleep bar
     * rebuild on the next status report even if the sleep temperature did not change.
     */
    private var isTemperatureUnitChanged = false
    /**
     * Mirrors passwordState from the last status report, with null counted as unlocked. It decides
     * both which controls are enabled and whether the PIN dialog locks or unlocks.
     */
    private var isLocked = false
    /** True while a status report sets the sleep switch, so that change is not sent back. */
    private var isSleepSwitchSetByStatus = false
    /**
     * Last reported sleep temperature, starting at 0. The sleep bar is rebuilt only when a report
     * differs from it or the unit changed.
     */
    private var currentSleepTemp = 0
    /**
     * Adjustment in device units, updated both by reports and by user edits, so the unit toggle
     * can redraw whichever value was set last.
     */
    private var currentTemperatureAdjusted = 0
    /**
     * Programmed temperature from the last status report, with null as 0. After a limit change it
     * is pulled inside the new limits.
     */
    private var currentSelectedTemperature = 0
    /**
     * Both previous values are slider positions in the display unit, set at each rebuild and after
     * each drag. They let a drag send only the end that moved.
     */
    private var previousMinSelected = 0
    private var previousMaxSelected = 0
    private var currentTemperatureMin: Int? = null
    private var currentTemperatureMax: Int? = null
    /**
     * Last reported sleepTime, in the device's value and not the displayed one, starting at 0.
     */
    private var currentHibernation = 0
    /**
     * Holds the most recently opened dialog. Error and success callbacks route to it, and do
     * nothing while no dialog has been opened yet.
     */
    private var pinDialog: PrivatePinDialog? = null
    /**
     * Stays false until this device reports a temperature adjustment, and while it reports none.
     * Until then the adjustment controls stay disabled even when parameters are unlocked.
     */
    private var hasReceivedTemperatureUpdate = false
    /**
     * Keyed by the four string constants below, one per editable control.
     */
    val updateThrottler = ViewUpdateThrottler()

    companion object {
        // Argument keys. ARG_DEVICE_NAME is written by newInstance, but deviceName is loaded from
        // the activity instead.
        private const val ARG_DEVICE_ID = "argDeviceId"
        private const val ARG_DEVICE_NAME = "argDeviceName"
        private const val SEEKBAR_TEMP_SLEEP = "sbTempSleep"
        private const val SEEKBAR_HIBERNATION = "sbHibernation"
        private const val RANGE_SLIDER_TEMP = "rsTempRange"
        private const val SEEKBAR_TEMP_ADJUST = "sbTempAdjust"

        // Milliseconds that onResume waits for a temperature adjustment report before disabling
        // that control.
        private const val TEMPERATURE_TIMEOUT = 2000L

        // Only path shown that fills the arguments that deviceId depends on.
        fun newInstance(deviceId: String, deviceName: String): ToolSettingsFragment {
            return ToolSettingsFragment().apply { arguments = bundleOf(ARG_DEVICE_ID to deviceId, ARG_DEVICE_NAME to deviceName) }
        }
    }

    override fun getViewBinding(): FragmentToolSettingsBinding = FragmentToolSettingsBinding.inflate(layoutInflater)

    override fun getViewObject(): ToolSettingsContract.View = this

    override fun getViewModelClass(): Class<ToolSettingsViewModel> = ToolSettingsViewModel::class.java

    /**
     * Manager registration is paired with the removal in onDestroyView, so the managers stop
     * calling this fragment once its view is gone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DeviceGeneralSuccessManager.registerListener(this)
        DeviceGeneralErrorManager.registerListener(this)
        DeviceStatusManager.registerListener(this)
        DeviceVersionManager.registerListener(this)
        DeviceModelManager.registerListener(this)
        DeviceTemperatureAdjustManager.registerListener(this)
        UnitTemperatureManager.registerListener(this)

        // configUI only sets the unit highlight. The slider and seekbar handlers are attached
        // later by the config methods when reports arrive, while configListeners attaches the
        // header and switch handlers once.
        configUI()
        configListeners()
    }

    /**
     * Unregisters before calling super, so no callback arrives in the middle of the view teardown.
     */
    override fun onDestroyView() {
        DeviceGeneralSuccessManager.unregisterListener(this)
        DeviceGeneralErrorManager.unregisterListener(this)
        DeviceStatusManager.unregisterListener(this)
        DeviceVersionManager.unregisterListener(this)
        DeviceModelManager.unregisterListener(this)
        DeviceTemperatureAdjustManager.unregisterListener(this)
        UnitTemperatureManager.unregisterListener(this)
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so the name field is overwritten with the activity's name and another
     * timeout check is posted each time.
     */
    override fun onResume() {
        super.onResume()
        // Hard cast: a host activity other than HomeActivity throws here, unlike the safe cast
        // used on the next call.
        deviceName = (activity as HomeActivity).getSelectedDeviceName()
        binding?.includeHeader?.etToolId?.setText(deviceName)
        (activity as? HomeActivity)?.getVersion()

        // Disable the temperature adjustment if the device has not reported it in time
        Handler(Looper.getMainLooper()).postDelayed({
            // The flag is read only after two seconds, so a report arriving before then keeps the
            // adjustment enabled. A later null report still disables it.
            if (!hasReceivedTemperatureUpdate) {
                configNonTemperatureAdjust()
            }
        }, TEMPERATURE_TIMEOUT)
    }

    /**
     * Charging state is forwarded for every device before the id check, while the remaining
     * updates apply only to this fragment's device.
     */
    override fun onDeviceStatusChanged(status: DeviceStatusModel, deviceId: String) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                val isCharging = status.status == Constants.Status.CHARGE
                (activity as? HomeActivity)?.onDeviceCharging(isCharging, deviceId)
                // Order matters: isLocked must be set before configLockToggle, and each config
                // method below checks its own throttle key, so a blocked control is skipped while
                // the others still update.
                if (this.deviceId == deviceId) {
                    currentSelectedTemperature = status.programedTemperature ?: 0
                    isLocked = status.passwordState == true
                    configLockToggle()
                    configSleepTemperature(status)
                    configHibernationDelay(status)
                    // Limits may be null, and configTemperature stores them as they come so that
                    // the unit toggle can convert them again.
                    configTemperature(status.minTemperature, status.maxTemperature)
                }
            }
        }
    }

    /**
     * Keeps hardware for the update button and shows the model name in the header.
     */
    override fun onDeviceModelChanged(model: DeviceHardwareSoftware, deviceId: String) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (this.deviceId == deviceId) {
                    hardware = model.hardware
                    binding?.includeHeader?.tvModel?.text = model.model
                }
            }
        }
    }

    /**
     * Keeps the version for the update button as well as showing it.
     */
    override fun onDeviceVersionChanged(version: String, deviceId: String) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (this.deviceId == deviceId) {
                    this.version = version
                    binding?.includeHeader?.tvVersion?.text = version
                }
            }
        }
    }

    override fun onDeviceTemperatureAdjustChanged(temperature: Int?, deviceId: String) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (this.deviceId == deviceId) {
                    // Set before the controls are configured, so the next configLockToggle call
                    // enables or disables the adjustment to match.
                    hasReceivedTemperatureUpdate = temperature != null
                    // A null temperature means the device gave no adjustment. The controls are
                    // disabled, stay so on later status reports, and 0 is shown, which is the
                    // centre of the bar.
                    temperature?.let { configTemperatureAdjust(it) } ?: configNonTemperatureAdjust()
                }
            }
        }
    }

    /**
     * Shows the device's error text inside the open PIN dialog, leaving it open for another try.
     */
    override fun onGeneralErrorChanged(deviceId: String, response: String) {
        if (isAdded) {
            requireActivity().runOnUiThread { if (this.deviceId == deviceId) { pinDialog?.showError(response) } }
        }
    }

    /**
     * A success report for this device closes the PIN dialog. The reference is kept afterwards, so
     * later errors go to the closed dialog.
     */
    override fun onGeneralSuccessChanged(deviceId: String) {
        if (isAdded) {
            requireActivity().runOnUiThread { if (this.deviceId == deviceId) { pinDialog?.dismiss() } }
        }
    }

    /**
     * Reads the stored unit and refreshes only the header highlight. It is also the whole reaction
     * to onUnitTemperatureChanged.
     */
    private fun configUI() {
        val isFahrenheit = AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)
        updateTemperatureUnits(isFahrenheit)
    }

    private fun configListeners() {
        // Flips the stored unit, notifies the other listeners and redraws both temperature
        // controls from the stored device values. The adjustment bypasses its throttle here, but
        // the range does not, so a blocked range keeps the old unit until a later report. The
        // sleep bar waits for the next status report through isTemperatureUnitChanged.
        binding?.includeHeader?.toggleTemperatureUnit?.setOnClickListener {
            isTemperatureUnitChanged = true
            val isFahrenheit = AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)
            AppPreferences.setBoolean(!isFahrenheit, Constants.Preferences.IS_FAHRENHEIT)
            UnitTemperatureManager.notifyUnitTemperatureChanged()
            configTemperatureAdjust(currentTemperatureAdjusted, true)
            // currentTemperatureMin/Max hold the raw values as reported, null before any report,
            // so they can be converted again for the new unit.
            configTemperature(currentTemperatureMin, currentTemperatureMax)
        }

        // Each tap builds a new PIN dialog, replacing the reference that the error and success
        // callbacks use.
        binding?.includeHeader?.toggleLockParameters?.setOnClickListener { showPinDialog() }

        // Only user changes are sent. The guard skips the checked changes that
        // configSleepTemperature makes from status reports, which would otherwise echo the
        // device's own state back to it.
        binding?.includeTempSleep?.scSleep?.setOnCheckedChangeListener { _, isChecked ->
            if (!isSleepSwitchSetByStatus) (activity as HomeActivity).setSleepMode(isChecked)
        }

        // version and hardware may still be null if the model or version reports have not arrived
        // yet.
        binding?.includeHeader?.tvUpdate?.setOnClickListener {
            (activity as HomeActivity).updateVersion(version, hardware)
        }

        // Handles only the Done action: hides the keyboard, drops focus and then saves or restores
        // the name.
        binding?.includeHeader?.etToolId?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding?.includeHeader?.etToolId?.windowToken, 0)
                binding?.includeHeader?.etToolId?.clearFocus()

                val name = binding?.includeHeader?.etToolId?.text.toString()
                // A blank entry is not sent. The field goes back to the last name loaded in
                // onResume.
                if (name.isBlank()) {
                    binding?.includeHeader?.etToolId?.setText(deviceName)
                } else {
                    (activity as HomeActivity).updateToolName(name)
                }
                // Returning true consumes Done. Returning false for other actions leaves them to
                // the default editor handling.
                true
            } else {
                false
            }
        }
    }

    /**
     * Gives the selected unit label the rounded background and semibold style, and gives the other
     * label a transparent background and regular style.
     */
    private fun updateTemperatureUnits(isFahrenheit: Boolean) {
        val celsiusBg = if (isFahrenheit) android.R.color.transparent else R.drawable.bg_rounded_secondary_fade
        val celsiusStyle = if (isFahrenheit) R.style.TextRegular12 else R.style.TextSemibold12

        val fahrenheitBg = if (isFahrenheit) R.drawable.bg_rounded_secondary_fade else android.R.color.transparent
        val fahrenheitStyle = if (isFahrenheit) R.style.TextSemibold12 else R.style.TextRegular12

        binding?.includeHeader?.tvCelsius?.run {
            setBackgroundResource(celsiusBg)
            setTextAppearance(celsiusStyle)
        }

        binding?.includeHeader?.tvFahrenheit?.run {
            setBackgroundResource(fahrenheitBg)
            setTextAppearance(fahrenheitStyle)
        }
    }

    private fun showPinDialog() {
        // isLocked is read when the callback runs, not when the dialog opens, so a status report
        // in between can switch the dialog from lock to unlock. The second callback asks the
        // activity to verify the PIN.
        pinDialog = PrivatePinDialog(requireContext(), isLocked, {
            if (isLocked) {
                (activity as HomeActivity).unlockParameters(it)
            } else {
                (activity as HomeActivity).lockParameters(it)
            }
        }, {
            (activity as HomeActivity).verifyLockParameters(it)
        })
        pinDialog?.show()
    }

    /**
     * Only the sleep temperature, range, hibernation and adjustment controls follow the lock. The
     * sleep switch and the header controls stay usable.
     */
    private fun configLockToggle() {
        if (isLocked) {
            binding?.includeHeader?.ivLocked?.setBackgroundResource(R.drawable.bg_rounded_secondary_fade)
            binding?.includeHeader?.ivUnlocked?.background = null
        } else {
            binding?.includeHeader?.ivLocked?.background = null
            binding?.includeHeader?.ivUnlocked?.setBackgroundResource(R.drawable.bg_rounded_secondary_fade)
        }

        binding?.includeTempSleep?.sbTempSleep?.isEnabled = !isLocked
        binding?.includeTempSleep?.ivMinus?.isEnabled = !isLocked
        binding?.includeTempSleep?.ivPlus?.isEnabled = !isLocked
        binding?.includeTemp?.rsTempRange?.isEnabled = !isLocked
        // The range slider is recoloured in both states, locked with the banner colour and
        // unlocked with the secondary colour, while the inactive track keeps the faded colour.
        val disabledColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorBackgroundFade))
        if (isLocked) {
            val secondaryColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorBannerSecondary))
            binding?.includeTemp?.rsTempRange?.thumbTintList = secondaryColor
            binding?.includeTemp?.rsTempRange?.trackActiveTintList = secondaryColor
            binding?.includeTemp?.rsTempRange?.trackInactiveTintList = disabledColor
        } else {
            val secondaryColor = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorSecondary))
            binding?.includeTemp?.rsTempRange?.thumbTintList = secondaryColor
            binding?.includeTemp?.rsTempRange?.trackActiveTintList = secondaryColor
            binding?.includeTemp?.rsTempRange?.trackInactiveTintList = disabledColor
        }
        binding?.includeHibernation?.sbHibernation?.isEnabled = !isLocked
        binding?.includeHibernation?.ivMinus?.isEnabled = !isLocked
        binding?.includeHibernation?.ivPlus?.isEnabled = !isLocked
        // The adjustment needs both an unlocked device and a reported adjustment value, so
        // unlocking alone does not enable it.
        binding?.includeTempAdjust?.sbTempAdjust?.isEnabled = !isLocked && hasReceivedTemperatureUpdate
        binding?.includeTempAdjust?.ivMinus?.isEnabled = !isLocked && hasReceivedTemperatureUpdate
        binding?.includeTempAdjust?.ivPlus?.isEnabled = !isLocked && hasReceivedTemperatureUpdate
    }

    /**
     * Rebuilds the sleep temperature bar and its handlers. The bar's progress counts steps above
     * tempMin, and values are floored to the step. For example, with tempMin 100 and step 5, a
     * reported 163 shows as 160 at progress 12.
     */
    private fun configSleepTemperature(status: DeviceStatusModel) {
        // While blocked after a user edit, the whole update is skipped, including the sleep
        // switch.
        if (!updateThrottler.canUpdate(SEEKBAR_TEMP_SLEEP)) return
        val sleepOnOff = status.sleepOnOff == true
        // The flag brackets the programmatic isChecked change so that the switch listener does not
        // send it back to the device.
        isSleepSwitchSetByStatus = true
        binding?.includeTempSleep?.scSleep?.isChecked = sleepOnOff
        isSleepSwitchSetByStatus = false

        // A rebuild is needed when the unit changes because the bounds, step and display value all
        // depend on the unit, even if the reported temperature stayed the same.
        if (currentSleepTemp != status.sleepTemperature || isTemperatureUnitChanged) {
            isTemperatureUnitChanged = false
            currentSleepTemp = status.sleepTemperature ?: 0
            val isFahrenheit = AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)
            // The step is 10 degrees in Fahrenheit and 5 in Celsius. Bounds and the target are
            // rounded to that step with toFahrenheitRounded, so the progress arithmetic stays
            // whole.
            val step = if (isFahrenheit) 10 else 5
            var targetTemp = status.sleepTemperature ?: Constants.SeekBar.MIN_SLEEP
            if (isFahrenheit) { targetTemp = targetTemp.toFahrenheitRounded(step) }
            val tempMin = if (isFahrenheit) Constants.SeekBar.MIN_SLEEP.toFahrenheitRounded(step) else Constants.SeekBar.MIN_SLEEP
            val tempMax = if (isFahrenheit) Constants.SeekBar.MAX_SLEEP.toFahrenheitRounded(step) else Constants.SeekBar.MAX_SLEEP
            // Integer division floors the offset to whole steps before tempMin is added back.
            val roundedTemp = ((targetTemp - tempMin) / step) * step + tempMin
            val max = (tempMax - tempMin) / step

            binding?.includeTempSleep?.sbTempSleep?.max = max
            binding?.includeTempSleep?.sbTempSleep?.progress = (roundedTemp - tempMin) / step

            binding?.includeTempSleep?.tvTempSleep?.text = roundedTemp.toTemperature()

            // Replaces the previous listener. The label follows the drag, and only the release
            // sends the value.
            binding?.includeTempSleep?.sbTempSleep?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val temp = tempMin + progress * step
                    binding?.includeTempSleep?.tvTempSleep?.text = temp.toTemperature()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) { }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val tempDisplay = tempMin + (seekBar?.progress ?: 0) * step
                    // The bar holds display values, so in Fahrenheit the value is converted with
                    // toCelsius before being sent.
                    val temp = if (isFahrenheit) tempDisplay.toCelsius() else tempDisplay
                    (activity as HomeActivity).setSleepTemperature(temp)
                    updateThrottler.block(SEEKBAR_TEMP_SLEEP)
                }
            })

            // Both buttons capture this rebuild's bounds and unit. A unit toggle makes them stale
            // until the next status rebuild.
            binding?.includeTempSleep?.ivMinus?.setOnClickListener {
                changeSleepTemperature(max, tempMin, step, isFahrenheit, false)
            }
            binding?.includeTempSleep?.ivPlus?.setOnClickListener {
                changeSleepTemperature(max, tempMin, step, isFahrenheit, true)
            }
        }
    }

    /**
     * Moves the sleep bar one step, clamped to 0..max, updates the label and sends the new value
     * at once.
     */
    private fun changeSleepTemperature(max: Int, tempMin: Int, step: Int, isFahrenheit: Boolean, increment: Boolean) {
        val progress = binding?.includeTempSleep?.sbTempSleep?.progress ?: 0
        val newProgress = if (increment) minOf(max, progress + 1) else maxOf(0, progress - 1)
        binding?.includeTempSleep?.sbTempSleep?.progress = newProgress
        val newTemp = tempMin + newProgress * step
        binding?.includeTempSleep?.tvTempSleep?.text = newTemp.toTemperature()

        updateSleepTemperature(newTemp, isFahrenheit)
    }

    /**
     * Converts a Fahrenheit display value with toCelsius, sends it, and blocks status updates of
     * this bar.
     */
    private fun updateSleepTemperature(newTemp: Int, isFahrenheit: Boolean) {
        val temp = if (isFahrenheit) newTemp.toCelsius() else newTemp
        (activity as HomeActivity).setSleepTemperature(temp)
        updateThrottler.block(SEEKBAR_TEMP_SLEEP)
    }

    /**
     * Rebuilds the hibernation bar whenever the reported sleepTime changes. The displayed value is
     * the report divided by 4 and raised to at least MIN_HIBERNATION. User changes send the
     * displayed value without multiplying it back.
     */
    private fun configHibernationDelay(status: DeviceStatusModel) {
        if (!updateThrottler.canUpdate(SEEKBAR_HIBERNATION)) return
        // There is no unit dependency here, so the unit toggle does not trigger a rebuild.
        if (currentHibernation != status.sleepTime) {
            currentHibernation = status.sleepTime ?: 0
            val tempMinMinutes = Constants.SeekBar.MIN_HIBERNATION
            val tempMaxMinutes = Constants.SeekBar.MAX_HIBERNATION
            val step = 1

            // Integer division: a report of 23 gives 5. A null report falls back to 5, which gives
            // 1 before the minimum is applied.
            var targetTemp = (status.sleepTime ?: 5) / 4
            targetTemp = maxOf(targetTemp, tempMinMinutes)
            // The step is 1, so progress is simply the value minus MIN_HIBERNATION.
            val max = (tempMaxMinutes - tempMinMinutes) / step
            val targetProgress = (targetTemp - tempMinMinutes) / step

            binding?.includeHibernation?.sbHibernation?.max = max
            binding?.includeHibernation?.sbHibernation?.progress = targetProgress

            binding?.includeHibernation?.tvHibernation?.text = targetTemp.toString()

            // As with the sleep bar, the label follows the drag, and the value is sent and the
            // throttle blocked only on release.
            binding?.includeHibernation?.sbHibernation?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val temp = tempMinMinutes + progress * step
                    binding?.includeHibernation?.tvHibernation?.text = temp.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) { }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val temp = tempMinMinutes + (seekBar?.progress ?: 0) * step
                    (activity as HomeActivity).setSleepModeTime(temp)
                    updateThrottler.block(SEEKBAR_HIBERNATION)
                }
            })

            // Minus and plus clamp to the bar's range and send at once. Each press renews the
            // throttle block.
            binding?.includeHibernation?.ivMinus?.setOnClickListener {
                val progress = binding?.includeHibernation?.sbHibernation?.progress ?: 0
                val newProgress = maxOf(0, progress - 1)
                binding?.includeHibernation?.sbHibernation?.progress = newProgress
                val newTemp = tempMinMinutes + newProgress * step
                binding?.includeHibernation?.tvHibernation?.text = newTemp.toString()
                (activity as HomeActivity).setSleepModeTime(newTemp)
                updateThrottler.block(SEEKBAR_HIBERNATION)
            }

            binding?.includeHibernation?.ivPlus?.setOnClickListener {
                val progress = binding?.includeHibernation?.sbHibernation?.progress ?: 0
                val newProgress = minOf(max, progress + 1)
                binding?.includeHibernation?.sbHibernation?.progress = newProgress
                val newTemp = tempMinMinutes + newProgress * step
                binding?.includeHibernation?.tvHibernation?.text = newTemp.toString()
                (activity as HomeActivity).setSleepModeTime(newTemp)
                updateThrottler.block(SEEKBAR_HIBERNATION)
            }
        }
    }

    /**
     * Rebuilds the min and max range slider from the device limits, which are stored first so that
     * a unit toggle can redraw them.
     */
    private fun configTemperature(minTemperature: Int?, maxTemperature: Int?) {
        if (!updateThrottler.canUpdate(RANGE_SLIDER_TEMP)) return
        // Null limits are stored as null. The display below falls back to the full 100..450 range
        // instead.
        currentTemperatureMin = minTemperature
        currentTemperatureMax = maxTemperature
        val isFahrenheit = AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)
        // Fahrenheit uses a step of 10 and Celsius a step of 5. The bounds and both thumbs are
        // rounded to that step.
        val step = if (isFahrenheit) 10 else 5
        val tempMinBound = if (isFahrenheit) Constants.SeekBar.MIN_TEMPERATURE.toFahrenheit() else Constants.SeekBar.MIN_TEMPERATURE
        val tempMaxBound = if (isFahrenheit) Constants.SeekBar.MAX_TEMPERATURE.toFahrenheit() else Constants.SeekBar.MAX_TEMPERATURE
        val tempMin = if (isFahrenheit) minTemperature?.toFahrenheit() else minTemperature
        val tempMax = if (isFahrenheit) maxTemperature?.toFahrenheit() else maxTemperature
        // Bounds and values are rounded to whole steps so that each value lies on valueFrom plus a
        // multiple of stepSize, which RangeSlider checks when it draws.
        val tempMinBase = (tempMinBound.toFloat() / step).roundToInt() * step
        val tempMaxBase = (tempMaxBound.toFloat() / step).roundToInt() * step
        // roundToInt rounds to the nearest step. In Celsius a limit of 203 becomes 205, and in
        // Fahrenheit a converted 392 becomes 390.
        val roundedMin = (((tempMin ?: tempMinBase).toFloat()) / step).roundToInt() * step
        val roundedMax = (((tempMax ?: tempMaxBase).toFloat()) / step).roundToInt() * step

        binding?.includeTemp?.tvMinTemp?.text = roundedMin.toTemperature()
        binding?.includeTemp?.tvMaxTemp?.text = roundedMax.toTemperature()

        binding?.includeTemp?.rsTempRange?.apply {
            // Clearing first prevents each status report from stacking another pair of listeners
            // that would send duplicate commands. It also means the programmatic changes below
            // fire no listener.
            clearOnSliderTouchListeners()
            clearOnChangeListeners()
            isTickVisible = false
            // valueFrom and valueTo are set before values, so the new thumbs are checked against
            // the new bounds.
            valueFrom = tempMinBase.toFloat()
            valueTo = tempMaxBase.toFloat()
            values = listOf(roundedMin.toFloat(), roundedMax.toFloat())
            stepSize = step.toFloat()

            // Recorded as display-unit positions, matching what the touch listener compares
            // against.
            previousMinSelected = roundedMin
            previousMaxSelected = roundedMax

            // Sends only on release. Each moved end is converted with toCelsius when needed, sent,
            // and the programmed temperature is pulled inside the new limit. For example, selected
            // 350 and a new max of 300 send setMaxTemperature(300) and then
            // setCurrentTemperature(300).
            addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) { }

                override fun onStopTrackingTouch(slider: RangeSlider) {
                    val min = slider.values[0].toInt()
                    val max = slider.values[1].toInt()

                    if (min != previousMinSelected) {
                        val adjustedMin = if (isFahrenheit) min.toCelsius() else min
                        (activity as HomeActivity).setMinTemperature(adjustedMin)
                        // currentSelectedTemperature is updated here too, so a max change in the
                        // same drag compares against the corrected value.
                        if (currentSelectedTemperature < adjustedMin) {
                            (activity as HomeActivity).setCurrentTemperature(adjustedMin)
                            currentSelectedTemperature = adjustedMin
                        }
                    }

                    if (max != previousMaxSelected) {
                        val adjustedMax = if (isFahrenheit) max.toCelsius() else max
                        (activity as HomeActivity).setMaxTemperature(adjustedMax)
                        if (currentSelectedTemperature > adjustedMax) {
                            (activity as HomeActivity).setCurrentTemperature(adjustedMax)
                            currentSelectedTemperature = adjustedMax
                        }
                    }

                    // Stored even when unchanged, and the throttle blocks report-driven rebuilds
                    // even if neither end moved.
                    previousMinSelected = min
                    previousMaxSelected = max
                    updateThrottler.block(RANGE_SLIDER_TEMP)
                }
            })

            // Live label update only. Nothing is sent while the thumbs are moving.
            addOnChangeListener { slider, _, _ ->
                val minValue = slider.values[0].toInt()
                val maxValue = slider.values[1].toInt()
                binding?.includeTemp?.tvMinTemp?.text = minValue.toTemperature()
                binding?.includeTemp?.tvMaxTemp?.text = maxValue.toTemperature()
            }
        }
    }

    /**
     * Disables the adjustment controls and resets the shown value through configTemperatureAdjust.
     */
    private fun configNonTemperatureAdjust() {
        binding?.includeTempAdjust?.sbTempAdjust?.isEnabled = false
        binding?.includeTempAdjust?.ivMinus?.isEnabled = false
        binding?.includeTempAdjust?.ivPlus?.isEnabled = false
        // Throttled like a report, so during a block the controls are disabled but the old value
        // stays on screen.
        configTemperatureAdjust(0)
    }

    /**
     * Converts a device adjustment to the display value by dividing by 9 in Celsius or by 5 in
     * Fahrenheit and rounding. For example, 18 shows as 2 in Celsius and as 4 in Fahrenheit (3.6
     * rounded).
     */
    private fun Int.toAdjustedTemperature(isFahrenheit: Boolean): Int {
        return if (isFahrenheit) {
            (this / 5.0).roundToInt()
        } else {
            (this / 9.0).roundToInt()
        }
    }

    /**
     * Inverse of toAdjustedTemperature, multiplying by 9 or 5. It matches exactly only for
     * multiples of those, so 18 shown as 4 in Fahrenheit goes back as 20.
     */
    private fun Int.fromAdjustedTemperature(isFahrenheit: Boolean): Int {
        return if (isFahrenheit) {
            this * 5
        } else {
            this * 9
        }
    }

    /**
     * Rebuilds the adjustment bar for a device value. Progress is the display value minus the
     * unit's minimum, with a step of 1.
     */
    private fun configTemperatureAdjust(temperature: Int, isTempUnitChanged: Boolean = false) {
        // The unit toggle passes true to redraw at once. Reports respect the block set by
        // updateTempAdjust.
        if (!isTempUnitChanged && !updateThrottler.canUpdate(SEEKBAR_TEMP_ADJUST)) return

        // Stored before any drawing, so a later unit toggle redraws from this value even if the
        // binding is absent.
        currentTemperatureAdjusted = temperature

        val isFahrenheit = AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)
        val step = 1
        val tempMinDisplay = if (isFahrenheit) Constants.SeekBar.MIN_ADJUST_F else Constants.SeekBar.MIN_ADJUST
        val tempMaxDisplay = if (isFahrenheit) Constants.SeekBar.MAX_ADJUST_F else Constants.SeekBar.MAX_ADJUST
        // The bar length is the display range, MAX_ADJUST minus MIN_ADJUST, or the _F pair in
        // Fahrenheit.
        val tempAdjustedMax = (tempMaxDisplay - tempMinDisplay) / step
        // A display value of 2 in a range starting at MIN_ADJUST puts progress at 2 minus
        // MIN_ADJUST.
        val tempAdjustedCurrent = temperature.toAdjustedTemperature(isFahrenheit)
        val adjustedTempDisplay = (tempAdjustedCurrent - tempMinDisplay) / step

        binding?.includeTempAdjust?.apply {
            sbTempAdjust.max = tempAdjustedMax
            sbTempAdjust.progress = adjustedTempDisplay
            tvTempAdjust.text = tempAdjustedCurrent.toTemperature()

            // The label follows the drag in display units, and only the release converts the value
            // back and sends it.
            sbTempAdjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val tempDisplay = tempMinDisplay + progress * step
                    tvTempAdjust.text = tempDisplay.toTemperature()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) { }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    val tempDisplay = tempMinDisplay + (seekBar?.progress ?: 0) * step
                    // fromAdjustedTemperature returns device units, which is what updateTempAdjust
                    // stores and sends.
                    val value = tempDisplay.fromAdjustedTemperature(isFahrenheit)
                    updateTempAdjust(value)
                }
            })

            // Minus and plus step by 1 within 0..tempAdjustedMax and send at once, using the unit
            // captured at this rebuild.
            ivMinus.setOnClickListener {
                val progress = sbTempAdjust.progress
                val newProgress = maxOf(0, progress - 1)
                sbTempAdjust.progress = newProgress
                // This value is in the current display unit, which may be Fahrenheit.
                val newTempDisplay = tempMinDisplay + newProgress * step
                tvTempAdjust.text = newTempDisplay.toTemperature()
                val tempValue = newTempDisplay.fromAdjustedTemperature(isFahrenheit)
                updateTempAdjust(tempValue)
            }

            ivPlus.setOnClickListener {
                val progress = sbTempAdjust.progress
                val newProgress = minOf(tempAdjustedMax, progress + 1)
                sbTempAdjust.progress = newProgress
                val newTempDisplay = tempMinDisplay + newProgress * step
                tvTempAdjust.text = newTempDisplay.toTemperature()
                val tempValue = newTempDisplay.fromAdjustedTemperature(isFahrenheit)
                updateTempAdjust(tempValue)
            }
        }
    }

    /**
     * Records the value sent, so a unit toggle redraws the user's choice, and sends it through the
     * activity.
     */
    fun updateTempAdjust(newTemp: Int) {
        currentTemperatureAdjusted = newTemp
        (activity as HomeActivity).setTempAdjust(newTemp)
        // Blocks report redraws of the adjustment bar, so an older report cannot pull the bar back
        // after an edit.
        updateThrottler.block(SEEKBAR_TEMP_ADJUST)
    }

    /**
     * Only the header highlight follows a unit change made elsewhere. The controls are redrawn by
     * this fragment's own toggle handler or by later reports.
     */
    override fun onUnitTemperatureChanged() {
        configUI()
    }
}
