/*
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting, not served by any
 * registry here): turns an axis value into its label.
 */
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
