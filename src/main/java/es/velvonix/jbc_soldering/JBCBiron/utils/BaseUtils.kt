/*
 * Reports whether a context can still host work: any non-Activity context always counts as
 * running, while an Activity counts only until it starts finishing.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.app.Activity
import android.content.Context

object BaseUtils {
    fun isActivityRunning(context: Context) = if (context is Activity) !context.isFinishing else true
}
