/*
 * Resends a BLE command on the main looper until a reply tag arrives or the retry limit runs out.
 * sendWithRetry registers one shared callback under every response and cancel key, and
 * notifyResponse runs it when a tag comes in, which stops the retries.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler
import android.os.Looper

object PendingCommandManager {
    // Keyed by "<tag>-<deviceId>"
    private val pendingResponses = mutableMapOf<String, (String) -> Unit>()

    fun notifyResponse(tag: String, deviceId: String) {
        val key = "$tag-$deviceId"
        // Removing before invoking makes each callback fire at most once; unknown keys do nothing.
        // The tag passed in decides between cancel and success.
        pendingResponses.remove(key)?.invoke(tag)
    }

    fun sendWithRetry(
        bleManager: BLEManager,
        deviceId: String,
        command: String,
        responseTags: List<String>,
        maxRetries: Int = 10,
        delay: Long = 1000L,
        cancelTags: List<String> = emptyList(),
        onSuccess: () -> Unit,
        onTimeout: () -> Unit,
        onCancel: () -> Unit = {}
    ) {
        val handler = Handler(Looper.getMainLooper())
        var retries = 0
        val uniqueKeys = (responseTags + cancelTags).distinct().map { "$it-$deviceId" }

        val retryRunnable = object : Runnable {
            override fun run() {
                // With maxRetries 10 and delay 1000, sends happen at 0 to 9 s and the run at 10 s
                // times out.
                if (retries >= maxRetries) {
                    uniqueKeys.forEach { pendingResponses.remove(it) }
                    onTimeout()
                    return
                }

                // responseTags must be non-empty, since first() throws on an empty list.
                bleManager.sendCommand(deviceId, command, responseTags.first())
                retries++
                handler.postDelayed(this, delay)
            }
        }

        // Clearing every key stops a second matching tag from firing this command's callbacks
        // again.
        val responseHandler: (String) -> Unit = { responseTag ->
            handler.removeCallbacks(retryRunnable)
            uniqueKeys.forEach { pendingResponses.remove(it) }

            if (cancelTags.contains(responseTag)) {
                onCancel()
            } else {
                onSuccess()
            }
        }

        uniqueKeys.forEach { pendingResponses[it] = responseHandler }

        handler.post(retryRunnable)
    }
}
