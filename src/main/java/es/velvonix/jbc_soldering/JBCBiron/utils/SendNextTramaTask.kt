/*
 * Moves a frame sequence forward by one step. When invoked, it waits 250 ms and then calls
 * manager.sendTramasSequentially with index + 1. All other arguments pass through unchanged, so
 * each step gets the same progreso array and the same views.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView

internal class SendNextTramaTask(
    private val manager: BLEManager,
    private val deviceId: String,
    private val tramas: List<Pair<String, List<String>>>,
    private val index: Int,
    private val progressBar: ProgressBar,
    private val progressText: TextView,
    private val totalTramas: Int,
    private val progreso: IntArray,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A new Handler on the main looper means sendTramasSequentially always runs on the UI
        // thread, which Android requires when touching progressBar and progressText.
        Handler(Looper.getMainLooper()).postDelayed({
            manager.sendTramasSequentially(
                deviceId,
                tramas,
                index + 1,
                progressBar,
                progressText,
                totalTramas,
                progreso,
                onComplete
            )
        }, 250L)
    }
}
