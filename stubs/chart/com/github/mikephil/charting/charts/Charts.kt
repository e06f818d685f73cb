/*
 * Stand-in for MPAndroidChart's charts (com.github.mikephil.charting, not served by any registry
 * here): only the members the app calls, written from those callers. onDraw draws the line sets as
 * polylines and the scatter entries as dots, nothing else.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.max

open class BarLineChartBase<T : ChartData>(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Reading data before it is set throws here, whereas MPAndroidChart's getData gives null.
     */
    lateinit var data: T
    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)
    var marker: MarkerView? = null
    var isDragEnabled = true
    val viewPortHandler = ViewPortHandler()
    private val transformers = YAxis.AxisDependency.values().associateWith { Transformer(viewPortHandler) }
    private var touchEnabled = true
    private var scaleEnabled = true
    private var pinchZoom = false
    private var highlightPerTap = false
    private var visibleXRangeMaximum = Float.MAX_VALUE
    private var visibleXRangeMinimum = 0f
    private var xOffset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3f }

    fun getTransformer(axis: YAxis.AxisDependency): Transformer = transformers.getValue(axis)

    /**
     * These setters only store flags that nothing reads, so this stub handles no touch, scale,
     * pinch or highlight gestures, unlike MPAndroidChart.
     */
    fun setTouchEnabled(enabled: Boolean) { touchEnabled = enabled }
    fun setScaleEnabled(enabled: Boolean) { scaleEnabled = enabled }
    fun setPinchZoom(enabled: Boolean) { pinchZoom = enabled }
    fun setHighlightPerTapEnabled(enabled: Boolean) { highlightPerTap = enabled }
    fun setVisibleXRangeMaximum(range: Float) { visibleXRangeMaximum = range }
    fun setVisibleXRangeMinimum(range: Float) { visibleXRangeMinimum = range }
    fun moveViewToX(x: Float) { xOffset = x; invalidate() }

    /** Recomputes the content rect and the value-to-pixel mapping of both axes. */
    fun notifyDataSetChanged() {
        viewPortHandler.setChartDimens(width.toFloat(), height.toFloat())
        if (!::data.isInitialized) return
        val entries = data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }
        val xMin = xAxis.axisMinimum.takeUnless { it.isNaN() } ?: entries.minOfOrNull { it.x } ?: 0f
        val xMax = xAxis.axisMaximum.takeUnless { it.isNaN() } ?: entries.maxOfOrNull { it.x } ?: 0f
        val range = (xMax - xMin).coerceAtMost(visibleXRangeMaximum).coerceAtLeast(visibleXRangeMinimum)
        val start = xOffset.coerceIn(xMin, max(xMin, xMax - range))
        for (axis in listOf(axisLeft, axisRight)) {
            val ys = data.dataSets.filter { it.axisDependency == axis.axisDependency }
                .flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
            val yMin = axis.axisMinimum.takeUnless { it.isNaN() } ?: ys.minOrNull() ?: 0f
            val yMax = axis.axisMaximum.takeUnless { it.isNaN() } ?: ys.maxOrNull() ?: 0f
            getTransformer(axis.axisDependency).prepareMatrix(start, range, yMin, yMax - yMin)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!::data.isInitialized) return
        notifyDataSetChanged()
        for (set in data.dataSets) {
            paint.color = set.color
            val pts = FloatArray(set.entryCount * 2) { set.getEntryForIndex(it / 2).run { if (it % 2 == 0) x else y } }
            getTransformer(set.axisDependency).pointValuesToPixel(pts)
            if (set is ScatterDataSet) {
                for (i in pts.indices step 2) canvas.drawCircle(pts[i], pts[i + 1], set.scatterShapeSize / 2, paint)
            } else {
                for (i in 2 until pts.size step 2) canvas.drawLine(pts[i - 2], pts[i - 1], pts[i], pts[i + 1], paint)
            }
        }
    }
}

class CombinedChart(context: Context, attrs: AttributeSet? = null) : BarLineChartBase<CombinedData>(context, attrs)

/**
 * Only the shape enum exists, and the private constructor prevents creating a chart. In
 * MPAndroidChart, ScatterChart is a view, and ScatterShape has more shapes than CIRCLE.
 */
class ScatterChart private constructor() {
    enum class ScatterShape { CIRCLE }
}
