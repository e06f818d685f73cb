/*
 * Locks updates per key for a time: block locks a key and posts its unlock on the main looper, and
 * canUpdate checks the lock.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.os.Handler
import android.os.Looper

class ViewUpdateThrottler {

    private val updateLocks = mutableMapOf<String, Boolean>()
    private val updateHandlers = mutableMapOf<String, Handler>()
    private val updateRunnables = mutableMapOf<String, Runnable>()

    fun block(key: String, delay: Long = 3000L) {
        updateLocks[key] = true
        // Blocking again restarts the window: blocking at 0 and 2000 ms with 3000 ms keeps it
        // locked until 5000 ms.
        updateRunnables[key]?.let { runnable ->
            updateHandlers[key]?.removeCallbacks(runnable)
        }

        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { updateLocks[key] = false }
        handler.postDelayed(runnable, delay)

        updateHandlers[key] = handler
        updateRunnables[key] = runnable
    }

    fun canUpdate(key: String): Boolean {
        // A key that was never blocked can be updated.
        return updateLocks[key] != true
    }
}
