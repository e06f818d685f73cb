/*
 * Stand-in for MPAndroidChart's components (com.github.mikephil.charting, not served by any
 * registry here): only the members the app calls, written from those callers.
 */
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

abstract class ComponentBase {
    var isEnabled = true
    var textSize = 10f
    /**
     * Defaults to 0, a fully transparent colour, unlike MPAndroidChart, whose components start
     * with black text.
     */
    var textColor = 0
}

class Description : ComponentBase()

class LegendEntry(
    val label: String?,
    val form: Legend.LegendForm,
    val formSize: Float,
    val formLineWidth: Float,
    val formLineDashEffect: DashPathEffect?,
    val formColor: Int
)

class Legend : ComponentBase() {
    enum class LegendForm { NONE }

    /**
     * Defaults to NONE, unlike MPAndroidChart, whose legend form starts as SQUARE.
     */
    var form = LegendForm.NONE
    var formToTextSpace = 5f
    var formLineWidth = 3f
    var formLineDashEffect: DashPathEffect? = null
    var entries: List<LegendEntry> = emptyList()
        private set

    fun setCustom(entries: List<LegendEntry>) { this.entries = entries }
}

/** axisMinimum/axisMaximum are NaN until set: the chart then takes them from its data. */
abstract class AxisBase : ComponentBase() {
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN
    var granularity = 1f
    var labelCount = 6
        private set
    var isForceLabelsEnabled = false
        private set
    var isDrawLabelsEnabled = true
        private set
    var isDrawGridLinesEnabled = true
        private set
    var valueFormatter: ValueFormatter? = null

    /**
     * Stores any count as given, unlike MPAndroidChart, which clamps the label count to the range
     * 2 to 25.
     */
    fun setLabelCount(count: Int, force: Boolean) { labelCount = count; isForceLabelsEnabled = force }
    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
    fun resetAxisMinimum() { axisMinimum = Float.NaN }
    fun resetAxisMaximum() { axisMaximum = Float.NaN }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { BOTTOM }

    var position = XAxisPosition.BOTTOM
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

/** A view inflated from layoutResource, drawn by the chart at a value's position. */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {
    var chartView: BarLineChartBase<*>? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    open fun refreshContent(e: Entry?, highlight: Highlight?) {
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    open fun getOffset(): MPPointF = MPPointF(0f, 0f)

    open fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffset()
        canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restore()
    }
}
