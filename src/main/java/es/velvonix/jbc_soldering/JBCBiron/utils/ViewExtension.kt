/*
 * Visibility shorthands for View; toggleVisibility hides with GONE, so the view takes no layout
 * space.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.view.View

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.toggleVisibility(visible: Boolean) {
    if (visible) {
        this.visible()
    } else {
        this.gone()
    }
}
