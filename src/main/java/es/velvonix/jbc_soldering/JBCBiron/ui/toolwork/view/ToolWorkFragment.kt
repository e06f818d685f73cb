/*
 * Shows the live working view for one soldering tool, chosen by the device id in the arguments.
 * The view has a header with state, battery, current and set temperature and an on/off toggle,
 * plus a chart of temperature and power over time. Status, model and connection-loss callbacks
 * come from global managers, which are registered in onViewCreated and removed in onDestroyView.
 * Each callback ignores other device ids and applies its changes on the UI thread. Status reports
 * refresh the header, rebuild the temperature slider and extend the chart. A chosen setpoint is
 * resent every second until a status report confirms it.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.view

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import dagger.hilt.android.AndroidEntryPoint
import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.databinding.FragmentToolWorkBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceHardwareSoftware
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceStatusModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceConnectionLostListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceConnectionLostManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceModelListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceModelManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceStatusListener
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.listeners.DeviceStatusManager
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.view.CustomMarkerView
import es.velvonix.jbc_soldering.JBCBiron.ui.home.view.HomeActivity
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.ToolWorkContract
import es.velvonix.jbc_soldering.JBCBiron.ui.toolwork.viewmodel.ToolWorkViewModel
import es.velvonix.jbc_soldering.JBCBiron.utils.ViewUpdateThrottler
import es.velvonix.jbc_soldering.JBCBiron.utils.isOn
import es.velvonix.jbc_soldering.JBCBiron.utils.noTemperature
import es.velvonix.jbc_soldering.JBCBiron.utils.toBattery
import es.velvonix.jbc_soldering.JBCBiron.utils.toBatteryPercentage
import es.velvonix.jbc_soldering.JBCBiron.utils.toCelsius
import es.velvonix.jbc_soldering.JBCBiron.utils.toCurrentPower
import es.velvonix.jbc_soldering.JBCBiron.utils.toFahrenheit
import es.velvonix.jbc_soldering.JBCBiron.utils.toImageBattery
import es.velvonix.jbc_soldering.JBCBiron.utils.toTemperature
import kotlin.math.abs
import kotlin.math.roundToInt

@AndroidEntryPoint
class ToolWorkFragment :
    BaseFragment<ToolWorkContract.View, ToolWorkViewModel, FragmentToolWorkBinding>(),
    ToolWorkContract.View, DeviceStatusListener, DeviceModelListener,
    DeviceConnectionLostListener {

    /**
     * Local copy of the on/off state shown by the toggle. A tap flips it at once, and status
     * reports overwrite it unless the TOGGLE_STATUS key is throttled.
     */
    private var isOn = false
    /**
     * Unit last applied to the slider, updated only inside updateSelectedTemperature.
     * updateCurrentTemperature, retryRunnable and the left-axis formatter read it, so they follow
     * that last applied unit rather than the preference read on each status.
     */
    private var isFahrenheit = false

    /**
     * Stops a pause marker from being added at the first real chart entry. onViewCreated sets it
     * back to true after plotting the seed point.
     */
    private var isFirstEntry = true

    /**
     * The chart lines, split into segments. Each list starts with one empty segment so that last()
     * always exists. A new empty segment is appended after each pause, and each non-empty segment
     * becomes its own data set, so the line breaks across pauses.
     */
    private val tempSegments = mutableListOf(mutableListOf<Entry>())
    private val powerSegments = mutableListOf(mutableListOf<Entry>())

    /**
     * Scatter points drawn where work stopped and where it resumed.
     */
    private val pauseTempEntries = mutableListOf<Entry>()
    private val pausePowerEntries = mutableListOf<Entry>()
    /**
     * True while the previous status was WORK. Only a change from true to a non-WORK status adds a
     * pause point, so repeated idle reports add nothing.
     */
    private var wasInWorkState = false

    /**
     * The programmed, minimum and maximum temperatures in °C as last received.
     * updateSelectedTemperature skips rebuilding the slider when all of them and the unit are
     * unchanged.
     */
    private var currentTemp = 0
    private var currentMinTemp = 0
    private var currentMaxTemp = 0

    private var peakTemp = 0
    private var programedTemp = 0
    private var adjustedTemp = 0
    /**
     * Null until a model reply arrives; onResume and every status report request it while it is
     * null or empty. The two named models use a 16 W power scale and all others use 24 W. The
     * value is also passed to the power conversion and to the chart marker.
     */
    private var deviceModel:String?= null

    /**
     * The last sample plotted in WORK. It is reused as the pause point, so the marker sits exactly
     * at the end of the drawn line.
     */
    private var lastTemp:Int?= 0
    private var lastPower:Float?=0f

    /**
     * Uses the main looper, so the retry runs on the UI thread, where the activity may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Setpoint in the display unit that has not yet been confirmed by a status report. Null means
     * nothing is pending.
     */
    private var pendingTemp: Int? = null

    /**
     * Resends pendingTemp, converted to °C, every 1000 ms. The repost sits inside let, so the loop
     * ends once pendingTemp is null. A matching status report also removes it through
     * removeCallbacks.
     */
    private val retryRunnable = object : Runnable {
        override fun run() {
            pendingTemp?.let { temp ->
                val adjustedTemp = if (isFahrenheit) temp.toCelsius() else temp
                (activity as HomeActivity).setCurrentTemperature(adjustedTemp)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Keyed by SEEKBAR_TEMP and TOGGLE_STATUS. The code calls block on a key after a user action,
     * and skips the status-driven refresh for that key whenever canUpdate returns false.
     */
    private val updateThrottler = ViewUpdateThrottler()

    /**
     * X coordinate for the next entry. It grows by 1 per work sample and by 5 after a pause, and
     * nothing here resets it.
     */
    private var chartX = 0f

    companion object {
        private const val SEEKBAR_TEMP = "sbTemp"
        private const val TOGGLE_STATUS = "toggleStatus"
        private const val ADJUST_TEMP_MULTIPLIER = 9
        private const val ARG_DEVICE_ID = "argDeviceId"
        /**
         * Width of the visible x window in chart units. At one unit per sample this is 200
         * samples. It is also the initial maximum of the x axis.
         */
        private const val MAX_ENTRY = 200f
        /**
         * The id is kept in the arguments, so it survives fragment recreation. The deviceId getter
         * uses requireArguments, which throws when no arguments were set.
         */
        fun newInstance(deviceId: String) = ToolWorkFragment().apply {
            arguments = bundleOf(ARG_DEVICE_ID to deviceId)
        }
    }

    private val deviceId: String?
        get() = requireArguments().getString(ARG_DEVICE_ID)

    override fun getViewObject(): ToolWorkContract.View = this

    override fun getViewModelClass(): Class<ToolWorkViewModel> = ToolWorkViewModel::class.java

    override fun getViewBinding(): FragmentToolWorkBinding =
        FragmentToolWorkBinding.inflate(layoutInflater)

    /**
     * Order matters here. The chart is configured before the first data arrives and before any
     * listener can deliver a status.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initChart()
        binding?.temperatureLineChart?.notifyDataSetChanged()
        binding?.temperatureLineChart?.invalidate()
        DeviceStatusManager.registerListener(this)
        DeviceModelManager.registerListener(this)
        DeviceConnectionLostManager.registerListener(this)

        // Seeds the chart with a (0, 0) point at x 0, which moves chartX to 1. Setting
        // isFirstEntry back to true means the first real WORK sample still adds no pause marker.
        updateChartEntries(0, 0f)
        isFirstEntry = true

        configListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The runnable reaches the activity, so it must not outlive the view; nor must the
        // listeners registered in onViewCreated.
        handler.removeCallbacks(retryRunnable)
        DeviceStatusManager.unregisterListener(this)
        DeviceModelManager.unregisterListener(this)
        DeviceConnectionLostManager.unregisterListener(this)
    }

    /**
     * Requests the model only when it is unknown. The reply comes back through
     * onDeviceModelChanged.
     */
    override fun onResume() {
        super.onResume()
        if (deviceModel.isNullOrEmpty()){
            val deviceId = deviceId
            if (deviceId!=null){
                (activity as? HomeActivity)?.getModelById(deviceId)
            }
        }
    }

    /**
     * Stores the model on the UI thread and rescales the right axis. Power values already plotted
     * keep the cap they were given when they were added.
     */
    override fun onDeviceModelChanged(
        model: DeviceHardwareSoftware,
        deviceId: String
    ) {
        if (isAdded && this.deviceId == deviceId) {
            requireActivity().runOnUiThread {
                deviceModel = model.model
                updatePowerScale()
            }
        }
    }

    override fun onDeviceConnectionChanged(deviceId: String) {
        if (isAdded && this.deviceId == deviceId) {
            requireActivity().runOnUiThread {
                binding?.includeHeader?.tvState?.text = Constants.Status.CONNECTION_LOST
            }
        }
    }

    /**
     * Each report updates the header, the slider, the toggle and the chart, in that order. It also
     * checks whether a pending setpoint has been confirmed.
     */
    override fun onDeviceStatusChanged(
        status: DeviceStatusModel,
        deviceId: String
    ) {
        if (isAdded && this.deviceId == deviceId) {
            requireActivity().runOnUiThread {
                // Read on every report, so a unit switch takes effect on the next status. It is
                // passed to updateSelectedTemperature, which copies it into the field.
                val isFahrenheit = AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT)

                binding?.includeHeader?.tvState?.text = getString(status.statusId)

                binding?.includeHeader?.tvBattery?.text =
                    status.voltage?.toBatteryPercentage()
                // Falls back to the empty-battery icon when the voltage or its image is missing.
                binding?.includeHeader?.ivBattery?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        status.voltage?.toBattery()?.toImageBattery()
                            ?: R.drawable.ic_battery_0
                    )
                )

                val peakTemp = status.peakTemperature
                val currentTemp = status.currentTemperature

                // A null temperature becomes 0. That is outside 50..600, so the placeholder text
                // is shown.
                updateCurrentTemperature(currentTemp ?: 0)

                updateSelectedTemperature(
                    status.programedTemperature,
                    status.maxTemperature,
                    status.minTemperature,
                    isFahrenheit,
                    status.passwordState ?: false
                )

                updateStatusDevice(status.status)
                if (deviceModel.isNullOrEmpty()){
                    (activity as HomeActivity).getModelById(deviceId)
                }

                // A null power gives a null currentPower, which the chart plots as 0 W.
                val currentPower = status.power?.let {
                    it.toCurrentPower(
                        status.voltage,
                        deviceModel
                    )
                }

                // The chart plots the peak temperature, not the current one. Trace for WORK, WORK,
                // SLEEP, SLEEP, WORK after the seed: points at x 1 and 2, then a pause point at x
                // 3, chartX jumps to 8 and a new segment opens. The second SLEEP adds nothing. The
                // last WORK plots at x 8 together with a resume marker.
                if (status.status == Constants.Status.WORK) {
                    updateChartEntries(peakTemp, currentPower)

                    lastTemp = peakTemp
                    lastPower = currentPower

                    wasInWorkState = true
                } else {
                    if (wasInWorkState) {
                        addPausePoint(lastTemp, lastPower)
                        wasInWorkState = false
                    }
                }

                // The status reports °C, so the pending display value is converted before
                // comparing. A difference of up to 1 °C counts as confirmed. For example, a
                // pending 350 matches a reported 349, 350 or 351, which stops the retries.
                status.programedTemperature?.let { temp ->
                    val compareTemp = if (isFahrenheit) {
                        pendingTemp?.toCelsius()
                    } else {
                        pendingTemp
                    }

                    if (pendingTemp != null && abs(temp - (compareTemp ?: 0)) <= 1) {
                        handler.removeCallbacks(retryRunnable)
                        pendingTemp = null
                    }
                }
            }
        }
    }

    /**
     * The range check is done on the raw °C value, and only the shown text is converted to
     * Fahrenheit.
     */
    private fun updateCurrentTemperature(temperature: Int) {
        with(binding?.includeHeader?.tvTempCurrent) {
            if (temperature in 50..600) {
                this?.text =
                    (if (isFahrenheit) temperature.toFahrenheit() else temperature).toTemperature()
            } else {
                this?.text = noTemperature()
            }
        }
    }

    /**
     * A tap sends the command, flips the toggle at once and blocks TOGGLE_STATUS. This lets
     * updateStatusDevice skip status reports while canUpdate returns false for that key.
     */
    private fun configListeners() {
        binding?.includeHeader?.toggleOnOff?.setOnClickListener {
            if (isOn) (activity as HomeActivity).turnOffDevice()
            else (activity as HomeActivity).turnOnDevice()

            isOn = !isOn
            configStatusDevice()

            updateThrottler.block(
                TOGGLE_STATUS
            )
        }
    }

    /**
     * Maps the °C range onto slider steps of 5 °C or 10 °F. Example in °C: min 100, max 450,
     * programmed 350 gives a range of 70 steps and a progress of 50. The lock is applied before
     * the throttle check, so it always follows the latest status.
     */
    private fun updateSelectedTemperature(
        programedTemperature: Int?,
        maxTemperature: Int?,
        minTemperature: Int?,
        isFahrenheit: Boolean,
        isLocked: Boolean
    ) {

        binding?.includeHeader?.sbTemp?.isEnabled = !isLocked
        binding?.includeHeader?.ivMinus?.isEnabled = !isLocked
        binding?.includeHeader?.ivPlus?.isEnabled = !isLocked

        if (!updateThrottler.canUpdate(SEEKBAR_TEMP)) return

        // Returns only when all three values are present and equal to the cached ones and the unit
        // is the same. A missing value always causes a rebuild.
        if (programedTemperature != null && currentTemp == programedTemperature
            && isFahrenheit == this.isFahrenheit
            && minTemperature != null && currentMinTemp == minTemperature
            && maxTemperature != null && currentMaxTemp == maxTemperature
        ) return

        // Worked out before the field is overwritten; it is used at the end to rebuild the axis.
        val unitChanged = isFahrenheit != this.isFahrenheit

        this.isFahrenheit = isFahrenheit
        currentTemp = programedTemperature ?: 0
        currentMinTemp = minTemperature ?: 0
        currentMaxTemp = maxTemperature ?: 0

        val rawMin = minTemperature ?: 0 // °C
        // Missing bounds default to 0 and 100 °C.
        val rawMax = maxTemperature ?: 100 // °C
        val step = if (isFahrenheit) 10 else 5

        val adjustedMin = if (isFahrenheit) rawMin.toFahrenheit() else rawMin
        val adjustedMax = if (isFahrenheit) rawMax.toFahrenheit() else rawMax
        val currentTemp = if (isFahrenheit) {
            (programedTemperature ?: rawMin).toFahrenheit()
        } else {
            programedTemperature ?: rawMin
        }

        // Rounds to the nearest step, with halves rounding up. For example, 212 / 10 = 21.2 gives
        // 210, and 215 gives 220.
        val roundedMin = (adjustedMin / step.toFloat()).roundToInt() * step
        val roundedMax = (adjustedMax / step.toFloat()).roundToInt() * step
        val roundedProgramed = (currentTemp / step.toFloat()).roundToInt() * step

        // The number of steps. Progress p maps back to roundedMin + p * step, the same formula the
        // listeners use.
        val range = (roundedMax - roundedMin) / step

        binding?.includeHeader?.sbTemp?.max = range
        binding?.includeHeader?.sbTemp?.progress = (roundedProgramed - roundedMin) / step
        binding?.includeHeader?.tvTempSelected?.text = roundedProgramed.toTemperature()

        // The listener is replaced on every rebuild so that it captures the new roundedMin and
        // step. Dragging only updates the label; the value is sent when the finger is released.
        binding?.includeHeader?.sbTemp?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val temp = roundedMin + (progress * step)
                binding?.includeHeader?.tvTempSelected?.text = temp.toTemperature()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar?.progress ?: 0
                val temp = roundedMin + (progress * step)

                updateTemperature(temp, isFahrenheit)
            }
        })

        // Minus stops at progress 0 and plus stops at range. Both send the new value at once.
        binding?.includeHeader?.ivMinus?.setOnClickListener {
            val progress = (binding?.includeHeader?.sbTemp?.progress ?: 0) - 1
            val coercedProgress = progress.coerceAtLeast(0)
            val newTemp = roundedMin + (step * coercedProgress)

            binding?.includeHeader?.tvTempSelected?.text = newTemp.toTemperature()
            binding?.includeHeader?.sbTemp?.progress = coercedProgress

            updateTemperature(newTemp, isFahrenheit)
        }

        binding?.includeHeader?.ivPlus?.setOnClickListener {
            val progress = (binding?.includeHeader?.sbTemp?.progress ?: 0) + 1
            val coercedProgress = progress.coerceAtMost(range)
            val newTemp = roundedMin + (step * coercedProgress)

            binding?.includeHeader?.tvTempSelected?.text = newTemp.toTemperature()
            binding?.includeHeader?.sbTemp?.progress = coercedProgress

            updateTemperature(newTemp, isFahrenheit)
        }

        // The left-axis bounds and formatter depend on the unit, so they are rebuilt only when the
        // unit changed.
        if (unitChanged) updateChartAxisScale()
    }

    /**
     * Sends the value in °C and blocks slider refreshes for SEEKBAR_TEMP. It then restarts the
     * retry timer, so only one retry loop runs and its first resend comes 1000 ms later.
     */
    fun updateTemperature(selectedTemp: Int, isFahrenheit: Boolean) {
        pendingTemp = selectedTemp

        val tempInCelsius = if (isFahrenheit) selectedTemp.toCelsius() else selectedTemp
        (activity as HomeActivity).setCurrentTemperature(tempInCelsius)
        updateThrottler.block(SEEKBAR_TEMP)

        handler.removeCallbacks(retryRunnable)
        handler.postDelayed(retryRunnable, 1000)
    }

    /**
     * Skipped while the toggle key is throttled. Otherwise status.isOn() decides the state.
     */
    private fun updateStatusDevice(status: String?) {
        if (!updateThrottler.canUpdate(TOGGLE_STATUS)) return

        isOn = status.isOn()
        configStatusDevice()
    }

    /**
     * Highlights exactly one of tvOn and tvOff. The other gets a transparent background and
     * regular text.
     */
    private fun configStatusDevice() {
        val onBgRes = if (isOn) R.drawable.bg_rounded_secondary_fade
        else android.R.color.transparent
        val onTextStyle = if (isOn) R.style.TextSemibold12
        else R.style.TextRegular12

        val offBgRes = if (!isOn) R.drawable.bg_rounded_secondary_fade
        else android.R.color.transparent
        val offTextStyle = if (!isOn) R.style.TextSemibold12
        else R.style.TextRegular12

        binding?.includeHeader?.tvOn?.apply {
            setBackgroundResource(onBgRes)
            setTextAppearance(onTextStyle)
        }

        binding?.includeHeader?.tvOff?.apply {
            setBackgroundResource(offBgRes)
            setTextAppearance(offTextStyle)
        }
    }

    /**
     * The legend is replaced by one custom text entry with no form. X labels are hidden and the x
     * axis spans 0..MAX_ENTRY. When the view is first created, deviceModel is still null, so the
     * 24 W right scale applies until updatePowerScale runs.
     */
    private fun initChart() {
        binding?.temperatureLineChart?.apply {
            description.isEnabled = false

            legend.apply {
                isEnabled = true
                form = Legend.LegendForm.NONE
                textSize = 12f
                formToTextSpace = 10f
                formLineWidth = 0f
                formLineDashEffect = null

                val customLegend = LegendEntry(
                    getString(R.string.tool_work_graphic_divisions),
                    Legend.LegendForm.NONE,
                    0f,
                    0f,
                    null,
                    Color.BLACK
                )

                setCustom(listOf(customLegend))
            }

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setLabelCount(6, true)
                granularity = 40f
                setDrawLabels(false)
                setDrawGridLines(true)
                axisMaximum = MAX_ENTRY
            }

            axisLeft.apply {
                setDrawGridLines(false)
                setLabelCount(5, true)
                textColor = Color.RED
                textSize = 14f
            }
            axisRight.apply {
                isEnabled = true

                if (deviceModel==Constants.Devices.B_TWEEZER || deviceModel==Constants.Devices.B_NANO){
                    axisMinimum = 0f
                    axisMaximum = 16f
                }else{
                    axisMinimum = 0f
                    axisMaximum = 24f
                }

                setLabelCount(5, true)
                textColor = Color.BLUE
                textSize = 14f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return value.toInt().toString() + " W"
                    }
                }
            }

            // Dragging is allowed but scaling and pinch zoom are not. This keeps the fixed
            // 200-unit window set in setChartDataSet.
            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(false)
            setPinchZoom(false)
        }

        updateChartAxisScale()
    }

    /**
     * Plotted values stay in Celsius in both units; only the bounds and the labels change. In
     * Fahrenheit the formatter converts each tick with value * 1.8 + 32, so a tick at 200 is
     * labelled 392.
     */
    private fun updateChartAxisScale() {
        binding?.temperatureLineChart?.apply {
            axisLeft.apply {
                if (isFahrenheit) {
                    axisMinimum = 37.77f
                    axisMaximum = 482.23f
                } else {
                    axisMinimum = 50f
                    axisMaximum = 450f
                }

                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return if (isFahrenheit) {
                            Math.round(value * 1.8f + 32).toTemperature()
                        } else {
                            value.toInt().toTemperature()
                        }
                    }
                }
            }
        }

        binding?.temperatureLineChart?.notifyDataSetChanged()
        binding?.temperatureLineChart?.invalidate()
    }

    /**
     * The pause point is added both as a marker and as the last point of the current segment, so
     * the line ends at the marker. Then a 5-unit gap is left and new segments are opened.
     */
    private fun addPausePoint(currentTemperature: Int?, currentPower: Float?) {
        val currentTemp = currentTemperature?.toFloat() ?: 0f
        val currentPower = currentPower ?: 0f

        val maxPower = if (deviceModel==Constants.Devices.B_NANO || deviceModel==Constants.Devices.B_TWEEZER) 16f else 24f
        val cappedPower = currentPower.coerceAtMost(maxPower)

        pauseTempEntries.add(Entry(chartX, currentTemp))
        pausePowerEntries.add(Entry(chartX, cappedPower))

        tempSegments.last().add(Entry(chartX, currentTemp))
        powerSegments.last().add(Entry(chartX, cappedPower))

        // Leave a gap and start new segments after a pause
        chartX += 5f
        tempSegments.add(mutableListOf())
        powerSegments.add(mutableListOf())

        setChartDataSet()
    }

    /**
     * Power is capped at the scale maximum for the model. A pause entry is added here only when a
     * sample arrives after a pause, which marks where work resumed.
     */
    private fun updateChartEntries(currentTemperature: Int?, currentPower: Float?) {
        val currentTemp = currentTemperature?.toFloat() ?: 0f
        val currentPower = currentPower ?: 0f

        val maxPower = if (deviceModel==Constants.Devices.B_NANO || deviceModel==Constants.Devices.B_TWEEZER) 16f else 24f
        val cappedPower = currentPower.coerceAtMost(maxPower)

        if (!wasInWorkState && !isFirstEntry) {
            pauseTempEntries.add(Entry(chartX, currentTemp))
            pausePowerEntries.add(Entry(chartX, cappedPower))
        }
        println("Power $cappedPower")
        tempSegments.last().add(Entry(chartX, currentTemp))
        powerSegments.last().add(Entry(chartX, cappedPower))

        isFirstEntry = false
        chartX += 1f

        setChartDataSet()
    }

    /**
     * Rebuilds the whole CombinedData from every stored segment and marker on each call. Each
     * non-empty segment is a separate LineDataSet, so segments are never joined across a gap.
     */
    private fun setChartDataSet() {
        val dataSets = mutableListOf<ILineDataSet>()

        for (segment in tempSegments) {
            if (segment.isNotEmpty()) {
                val tempSet = LineDataSet(
                    segment,
                    "Temperature"
                ).apply {
                    color = Color.RED
                    setDrawCircles(false)
                    setDrawValues(false)
                    setDrawCircleHole(false)
                    cubicIntensity = 0f
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    valueTextSize = 8f
                    valueTextColor = Color.RED
                }
                dataSets.add(tempSet)
            }
        }

        for (segment in powerSegments) {
            if (segment.isNotEmpty()) {
                val powerSet = LineDataSet(segment, "Power").apply {
                    color = Color.BLUE
                    setDrawCircles(false)
                    setDrawValues(false)
                    setDrawCircleHole(false)
                    cubicIntensity = 0f
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    valueTextSize = 8f
                    valueTextColor = Color.BLUE
                    // Power sets are drawn against the right axis in watts; temperature sets use
                    // the left axis.
                    axisDependency = YAxis.AxisDependency.RIGHT
                }
                dataSets.add(powerSet)
            }
        }

        val tempPauseSet = ScatterDataSet(pauseTempEntries, "Pause Temp").apply {
            scatterShape = ScatterChart.ScatterShape.CIRCLE
            color = Color.RED
            scatterShapeSize = 10f
            setDrawValues(false)
        }

        val powerPauseSet = ScatterDataSet(pausePowerEntries, "Pause Power").apply {
            scatterShape = ScatterChart.ScatterShape.CIRCLE
            color = Color.BLUE
            scatterShapeSize = 10f
            setDrawValues(false)
            axisDependency = YAxis.AxisDependency.RIGHT
        }

        val scatterSets = listOf(tempPauseSet, powerPauseSet)
        val scatterData = ScatterData(scatterSets)
        val lineData = LineData(dataSets)
        val combinedData = CombinedData().apply {
            setData(lineData)
            setData(scatterData)
        }

        binding?.temperatureLineChart?.apply {
            data = combinedData

            // Scrolls to keep the newest point at the right edge. For example, a maxX of 250 gives
            // an offset of 50, so x 50..250 is visible.
            val maxX = tempSegments.flatten().maxOfOrNull { it.x } ?: 0f

            if (maxX > MAX_ENTRY) {
                val offset = maxX - MAX_ENTRY
                moveViewToX(offset)
            } else {
                moveViewToX(0f)
            }

            // Equal minimum and maximum pin the visible width at exactly MAX_ENTRY.
            setVisibleXRangeMaximum(MAX_ENTRY)
            setVisibleXRangeMinimum(MAX_ENTRY)

            xAxis.apply {
                // Below MAX_ENTRY the axis is fixed at 0..200 to keep the full width. Beyond it,
                // the reset lets the chart derive the bounds from the data.
                if (maxX < MAX_ENTRY) {
                    axisMinimum = 0f
                    axisMaximum = MAX_ENTRY
                } else {
                    resetAxisMinimum()
                    resetAxisMaximum()
                }
            }

            // entryCount includes the scatter markers. Once there are more than 2 entries, a new
            // marker view is built on every call.
            val entryCount = combinedData.entryCount
            if (entryCount > 2) {
                val customMarker = CustomMarkerView(
                    context,
                    R.layout.section_marker_view,
                    deviceModel
                )
                customMarker.chartView = this
                marker = customMarker
                setHighlightPerTapEnabled(true)
            }

            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * Changes only the right-axis bounds and redraws, without touching the data sets.
     */
    private fun updatePowerScale(){
        binding?.temperatureLineChart?.apply {

            axisRight.apply {

                if (deviceModel==Constants.Devices.B_TWEEZER || deviceModel==Constants.Devices.B_NANO){
                    axisMaximum = 16f
                }else{
                    axisMaximum = 24f
                }

                setLabelCount(5, true)
                axisMinimum = 0f

            }

            invalidate()
        }
    }

}
