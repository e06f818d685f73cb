/*
 * Stand-in for MPAndroidChart's data classes (com.github.mikephil.charting, not served by any
 * registry here): only the members the app calls, written from those callers.
 */
package com.github.mikephil.charting.data

import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class Entry(var x: Float, var y: Float)

abstract class DataSet(private val entries: List<Entry>, override val label: String) : IDataSet {
    override var axisDependency = YAxis.AxisDependency.LEFT
    /**
     * One fixed colour, black by default, unlike MPAndroidChart, whose data sets start with a
     * single light blue colour in a colour list.
     */
    override var color = 0xFF000000.toInt()
    var valueTextSize = 17f
    var valueTextColor = 0xFF000000.toInt()
    var isDrawValuesEnabled = true
        private set

    override val entryCount: Int get() = entries.size
    override fun getEntryForIndex(index: Int): Entry = entries[index]
    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
}

class LineDataSet(entries: List<Entry>, label: String) : DataSet(entries, label), ILineDataSet {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode = Mode.LINEAR
    var cubicIntensity = 0.2f
    var isDrawCirclesEnabled = true
        private set
    var isDrawCircleHoleEnabled = true
        private set

    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
    fun setDrawCircleHole(enabled: Boolean) { isDrawCircleHoleEnabled = enabled }
}

class ScatterDataSet(entries: List<Entry>, label: String) : DataSet(entries, label) {
    /**
     * Defaults to CIRCLE, unlike MPAndroidChart, whose scatter sets start with a square shape.
     */
    var scatterShape = ScatterChart.ScatterShape.CIRCLE
    var scatterShapeSize = 15f
}

open class ChartData(open val dataSets: List<IDataSet> = emptyList()) {
    /** Entries of all data sets. */
    val entryCount: Int get() = dataSets.sumOf { it.entryCount }
}

class LineData(dataSets: List<ILineDataSet>) : ChartData(dataSets)

class ScatterData(dataSets: List<ScatterDataSet>) : ChartData(dataSets)

class CombinedData : ChartData() {
    var lineData: LineData? = null
        private set
    var scatterData: ScatterData? = null
        private set

    override val dataSets: List<IDataSet>
        get() = listOfNotNull(lineData, scatterData).flatMap { it.dataSets }

    fun setData(data: LineData) { lineData = data }
    fun setData(data: ScatterData) { scatterData = data }
}
