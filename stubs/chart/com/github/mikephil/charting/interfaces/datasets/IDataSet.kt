/*
 * Stand-in for MPAndroidChart's data set interfaces (com.github.mikephil.charting, not served by
 * any registry here): only the members the app calls, written from those callers.
 */
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

interface IDataSet {
    val label: String
    val entryCount: Int
    var axisDependency: YAxis.AxisDependency
    var color: Int
    fun getEntryForIndex(index: Int): Entry
}

interface ILineDataSet : IDataSet
