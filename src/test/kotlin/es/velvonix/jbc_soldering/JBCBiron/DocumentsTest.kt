/*
 * Checks the documents screen. PDF files in the app's external files directory are listed together
 * with a fixed manual entry. A tap opens a local file through a content URI or reports a missing
 * file or viewer in a toast. The manual is fetched with DownloadManager and opens once its
 * completion broadcast arrives. setUp stores DocumentFragment as the last screen so launch lands
 * on the list, and files are written before launch so the first listing sees them.
 */
package es.velvonix.jbc_soldering.JBCBiron

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.velvonix.jbc_soldering.JBCBiron.data.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val dir get() = app.getExternalFilesDir(null)!!

    @Before
    fun setUp() {
        AppPreferences.setBoolean(true, Constants.Preferences.WAS_SPLASH_SEEN)
        AppPreferences.setString("DocumentFragment", Constants.Preferences.SCREEN_LAST)
        AppHost.prepare()
    }

    /**
     * Only the RecyclerView's attached children are read, so all rows must fit on screen.
     */
    private fun rows(): List<View> = AppHost.current.findViewById<RecyclerView>(R.id.rv_documents).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.tv_title).text == name }
    /**
     * The short run after each tap lets the click's work and any toast happen before the check.
     */
    private fun tap(name: String) { row(name).performClick(); AppHost.run(200) }

    @Test
    fun pdfsAreListedAndOpenInAViewer() {
        File(dir, "guide.pdf").writeText("%PDF-1.4")
        File(dir, "gone.pdf").writeText("%PDF-1.4")
        File(dir, "notes.txt").writeText("x")
        AppHost.launch()
        // Only .pdf files are listed, so notes.txt is left out, while manual-biron.pdf appears
        // though no such file was written.
        assertEquals(listOf("gone.pdf", "guide.pdf", "manual-biron.pdf"), rows().map { it.findViewById<TextView>(R.id.tv_title).text.toString() }.sorted())
        assertFalse(AppHost.current.findViewById<View>(R.id.tvNoDocuments).isShown)

        // With activity checks on, a view intent that no app resolves cannot start, and the screen
        // must answer with the can-not-open toast.
        shadowOf(app).checkActivities(true)
        tap("guide.pdf")
        assertEquals(app.getString(R.string.documents_can_not_open), ShadowToast.getTextOfLatestToast())
        // A PDF viewer is registered and checks are turned off, so the next tap goes through and
        // AppHost.externalIntents records the intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setType("application/pdf"), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "viewer"; name = "Viewer" }
        })
        shadowOf(app).checkActivities(false)
        tap("guide.pdf")
        val view = AppHost.externalIntents.single()
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file is shared through the package's provider authority under external_files, with
        // read permission granted to the viewer.
        assertEquals("content://${app.packageName}.provider/external_files/guide.pdf", view.dataString)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // The row stays listed after its file is deleted, so a tap must give the not-found toast.
        File(dir, "gone.pdf").delete()
        tap("gone.pdf")
        assertEquals(app.getString(R.string.documents_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theManualDownloadsAndOpensWhenComplete() {
        AppHost.launch()
        // The manual is not on disk, so a tap starts exactly one download.
        tap("manual-biron.pdf")
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The test does not know the shadow's request ids, so it takes the first of 0 to 9 that
        // holds a request.
        val id = (0L..9L).first { downloads.getRequest(it) != null }
        val request = shadowOf(downloads.getRequest(id))
        assertEquals("https://vendor.example/pdf/device-manual_EN.pdf", request.uri.toString())
        assertEquals(app.getString(R.string.documents_found, "manual-biron.pdf"), ShadowToast.getTextOfLatestToast())
        // A second tap while the download is pending gives the downloading toast.
        tap("manual-biron.pdf")
        assertEquals(app.getString(R.string.documents_downloading), ShadowToast.getTextOfLatestToast())

        // The host's part: the file arrives and DownloadManager announces it.
        File(dir, "manual-biron.pdf").writeText("%PDF-1.4")
        // The completion broadcast carries the request id found above.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppHost.run(500)
        tap("manual-biron.pdf")
        // The manual now opens like any local PDF, and its intent is the only external one in this
        // test.
        assertEquals("content://${app.packageName}.provider/external_files/manual-biron.pdf", AppHost.externalIntents.single().dataString)
    }
}
