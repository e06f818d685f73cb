/*
 * Draws an MPAndroidChart marker that finds the nearest Temperature and Power points at the
 * highlighted x, joins them with a vertical line and labels each with its value on a bitmap
 * background. refreshContent must run before draw, because it stores the highlight that draw
 * reads. For each series, draw asks getClosestEntryForLabel for an entry, maps it to pixels with
 * that series' axis transformer and drops it if it falls outside the viewport. Label boxes are
 * placed beside the line and clamped into the chart's content rectangle.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer

import es.velvonix.jbc_soldering.JBCBiron.Constants
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import es.velvonix.jbc_soldering.JBCBiron.utils.toFahrenheit
import es.velvonix.jbc_soldering.JBCBiron.utils.toTemperature

import kotlin.math.abs

class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    private var deviceModel: String?,
) : MarkerView(context, layoutResource) {

    /**
     * Set by refreshContent and read by draw; while it is null, draw returns without drawing.
     */
    private var currentHighlight: Highlight? = null
    /**
     * The two text paints are configured alike but kept as separate objects, because draw picks
     * the background bitmap by comparing a label's paint with textPaintTemperature.
     */
    private val textPaintTemperature: Paint
    private val textPaintPower: Paint
    private val linePaint: Paint
    /**
     * Backgrounds are rendered once at construction; if one is null, draw skips labels of that
     * kind.
     */
    private val bgTempBitmap: Bitmap?
    private val bgPowerBitmap: Bitmap?

    private fun spToPx(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        )
    }

    /**
     * A smallest width of 600dp or more counts as a tablet, which sets label text to 14sp rather
     * than 11sp.
     */
    private fun isTablet(): Boolean {
        return resources.configuration.smallestScreenWidthDp >= 600
    }

    init {
        textPaintTemperature = Paint().apply {
            color = Color.WHITE
            textSize = spToPx(if (isTablet()) 14f else 11f)
            typeface = Typeface.DEFAULT_BOLD
        }
        textPaintPower = Paint().apply {
            color = Color.WHITE
            textSize = spToPx(if (isTablet()) 14f else 11f)
            typeface = Typeface.DEFAULT_BOLD
        }
        linePaint = Paint().apply {
            color = resources.getColor(R.color.colorBackgroundFade, null)
            strokeWidth = 3f
            style = Paint.Style.STROKE
        }
        bgTempBitmap = getBitmapFromDrawable(R.drawable.bg_marker_temp)
        bgPowerBitmap = getBitmapFromDrawable(R.drawable.bg_marker_power)
    }

    /**
     * Renders a drawable into an ARGB bitmap at its intrinsic size, falling back to 100 by 50
     * pixels when a dimension is not positive, as with drawables that have no intrinsic size.
     * Returns null only when the resource yields no drawable.
     */
    private fun getBitmapFromDrawable(drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 100
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 50
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        currentHighlight = highlight
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val chart = chartView as? BarLineChartBase<*> ?: return
        val hl = currentHighlight ?: return

        val x = hl.x

        val pointsX = mutableListOf<Float>()
        val pointsY = mutableListOf<Float>()
        val labels = mutableListOf<Triple<Float, String, Paint>>()

        // The order here sets each label's index in labels, which decides its side of the line
        // below.
        val labelsToShow = listOf("Temperature", "Power")
        for (label in labelsToShow) {
            val entrypair = getClosestEntryForLabel(label, x, chart) ?: continue

            val (entry, transformer) = entrypair
            val pts = floatArrayOf(entry.x, entry.y)
            val viewPortHandler = chart.viewPortHandler
            transformer.pointValuesToPixel(pts)

            if (!viewPortHandler.isInBounds(pts[0], pts[1])) continue

            pointsX.add(pts[0])
            pointsY.add(pts[1])

            labels.add(
                when (label) {
                    "Temperature" -> Triple(
                        pts[1],
                        (if (AppPreferences.getBoolean(Constants.Preferences.IS_FAHRENHEIT))
                            entry.y.toInt().toFahrenheit()
                        else
                            entry.y.toInt()).toTemperature(),
                        textPaintTemperature
                    )
                    "Power" -> Triple(
                        pts[1],
                        "${String.format("%.1f", entry.y)} W",
                        textPaintPower
                    )

                    else -> continue
                }
            )
        }

        if (pointsX.isEmpty()) return

        // With both series visible, the line sits midway between their x pixels. It spans from 20
        // pixels above the highest point to 20 below the lowest, since smaller y is higher on
        // screen.
        val avgX = pointsX.average().toFloat()

        val minY: Float = pointsY.minOrNull() ?: return
        val maxY: Float = pointsY.maxOrNull() ?: return
        val lineMargin = 20f

        canvas.drawLine(avgX, minY - lineMargin, avgX, maxY + lineMargin, linePaint)

        // Dibujar etiquetas con backgrounds, evitando colisiones
        val viewPortHandler = chart.viewPortHandler
        for ((i, tuple) in labels.withIndex()) {
            val (y, text, paint) = tuple
            val labelMarginY = 10f // Espacio entre etiquetas

            val textPadding = 20f // Espacio para padding de los bitmaps
            val textWidth = paint.measureText(text) + textPadding
            val textHeight = paint.textSize + 10f

            val bgBitmap = if (paint == textPaintTemperature) bgTempBitmap else bgPowerBitmap
            if (bgBitmap == null) continue

            val bitmapWidth = textWidth.toInt()
            val bitmapHeight = textHeight.toInt()
            // The background is stretched to the text box: the text width plus 20 pixels across,
            // and the text size plus 10 pixels high.
            val scaledBitmap = Bitmap.createScaledBitmap(
                bgBitmap,
                bitmapWidth,
                bitmapHeight,
                true
            )

            val chartLeft = viewPortHandler.contentLeft()
            val chartRight = viewPortHandler.contentRight()
            val chartTop = viewPortHandler.contentTop()
            val chartBottom = viewPortHandler.contentBottom()

            // The side depends on the label's position in labels, not on its series: if
            // Temperature was skipped, Power is index 0 and goes left. bitmapWidth / 2 is integer
            // division, so with avgX 200 and width 81, index 0 gives 200 - 30 - 40 = 130.
            val adjustedX: Float = when (i) {
                // Alinear a la izquierda de la línea vertical
                0 -> avgX - 30f - bitmapWidth / 2

                // Alinear a la derecha de la línea vertical
                1 -> avgX + 30f - bitmapWidth / 2

                // Centrar sobre la línea vertical
                else -> avgX - bitmapWidth / 2
            }.let {
                // Clamps the box into the content area horizontally; when the box is wider than
                // the area, the left edge wins.
                when {
                    it < chartLeft -> chartLeft
                    it + bitmapWidth > chartRight -> chartRight - bitmapWidth
                    else -> it
                }
            }

            // Ajustar Y
            val adjustedY = (y - bitmapHeight - labelMarginY).let {
                // The box normally ends 10 pixels above its point. For y 50 and height 24 it
                // starts at 16; with contentTop 20 it is moved to 30, so a label too near the top
                // is pushed down inside the top edge.
                when {
                    it < chartTop -> chartTop + labelMarginY
                    it + bitmapHeight > chartBottom -> chartBottom - bitmapHeight - labelMarginY
                    else -> it
                }
            }
            canvas.drawBitmap(scaledBitmap, adjustedX, adjustedY, null)
            paint.textAlign = Paint.Align.CENTER
            // ascent is negative, so subtracting the mean of ascent and descent lowers the
            // baseline by half the glyph height, which centres the text vertically in the box.
            val textYAdjusted = adjustedY + bitmapHeight / 2 -
                    (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            canvas.drawText(text, adjustedX + bitmapWidth / 2, textYAdjusted, paint)
        }
    }

    /**
     * Among datasets whose label equals label exactly, a linear scan finds in each the entry whose
     * x is nearest xValue, and the nearest of those wins, with the earlier one kept on ties.
     * Returns null when no dataset has that label or all are empty, and pairs the entry with the
     * transformer of its dataset's axis.
     */
    private fun getClosestEntryForLabel(
        label: String,
        xValue: Float,
        chart: BarLineChartBase<*>
    ): Pair<Entry, Transformer>? {
        val dataSets = chart.data.dataSets.filter { it.label == label }
        val candidateList = mutableListOf<Pair<Entry, Transformer>>()

        for (dataSet in dataSets) {
            var closestEntry: Entry? = null
            var closestDistance = Float.MAX_VALUE

            for (j in 0 until dataSet.entryCount) {
                val entry = dataSet.getEntryForIndex(j)
                val distance = abs(entry.x - xValue)
                if (distance < closestDistance) {
                    closestEntry = entry
                    closestDistance = distance
                }
            }

            if (closestEntry != null) {
                val transformer = chart.getTransformer(dataSet.axisDependency)
                candidateList.add(closestEntry to transformer)
            }
        }

        return candidateList.minByOrNull { abs(it.first.x - xValue) }
    }

    /**
     * Offsets the view by half its width to the left and its full height upward from the touched
     * point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
