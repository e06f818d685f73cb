/*
 * Stand-in for MPAndroidChart's utils (com.github.mikephil.charting, not served by any registry
 * here): maps chart values to pixels inside the content rect.
 */
package com.github.mikephil.charting.utils

import android.graphics.RectF

class MPPointF(val x: Float, val y: Float)

class ViewPortHandler {
    private val contentRect = RectF()

    fun setChartDimens(width: Float, height: Float) { contentRect.set(0f, 0f, width, height) }
    fun contentLeft() = contentRect.left
    fun contentRight() = contentRect.right
    fun contentTop() = contentRect.top
    fun contentBottom() = contentRect.bottom
    fun isInBounds(x: Float, y: Float) = x >= contentRect.left && x <= contentRect.right && y >= contentRect.top && y <= contentRect.bottom
}

/** Values in [xMin, xMin + xRange] x [yMin, yMin + yRange] map onto the content rect, y upwards. */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    private var xMin = 0f
    private var xRange = 1f
    private var yMin = 0f
    private var yRange = 1f

    fun prepareMatrix(xMin: Float, xRange: Float, yMin: Float, yRange: Float) {
        this.xMin = xMin
        this.xRange = if (xRange == 0f) 1f else xRange
        this.yMin = yMin
        this.yRange = if (yRange == 0f) 1f else yRange
    }

    fun pointValuesToPixel(pts: FloatArray) {
        val left = viewPortHandler.contentLeft()
        val width = viewPortHandler.contentRight() - left
        val bottom = viewPortHandler.contentBottom()
        val height = bottom - viewPortHandler.contentTop()
        for (i in pts.indices step 2) {
            pts[i] = left + (pts[i] - xMin) / xRange * width
            pts[i + 1] = bottom - (pts[i + 1] - yMin) / yRange * height
        }
    }
}
