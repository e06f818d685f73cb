/*
 * Reacts to download broadcasts for the fragment's tracked download. When the broadcast id matches
 * and the manual file exists in the app's external files directory, it marks the matching document
 * entry as available with its path, then reloads the documents and refreshes the adapter.
 */
package es.velvonix.jbc_soldering.JBCBiron.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.view.DocumentFragment
import java.io.File

class DownloadReceiver(private val fragment: DocumentFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

        // A null intent gives a null id, and a missing extra gives -1.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == fragment.downloadID) {

            val downloadPath = fragment.requireContext().getExternalFilesDir(null)
            // A null external directory falls back to an empty parent path.
            val downloadFile = File(downloadPath?.absolutePath ?: "", DocumentFragment.MANUAL_NAME)

            if (downloadFile.exists()) {
                // Only the first entry with the manual's name is updated; if none exists, the list
                // is still reloaded.
                val doc = fragment.documents.find { it.name == DocumentFragment.MANUAL_NAME }
                doc?.apply {
                    available = true
                    isDownloading = false
                    path = downloadFile.absolutePath
                }
                fragment.loadDocuments()
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
