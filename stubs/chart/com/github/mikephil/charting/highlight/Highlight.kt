/*
 * Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting, not served by any
 * registry here): the highlighted value's position.
 */
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float)
