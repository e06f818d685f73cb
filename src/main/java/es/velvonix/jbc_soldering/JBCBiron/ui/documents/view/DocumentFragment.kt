/*
 * Lists PDF files from the app's external files directory and offers the device manual for
 * download while its file is absent. loadDocuments rebuilds the shared documents list in place and
 * notifies the adapter. Taps go to onDocumentSelected, which either opens a local file through a
 * FileProvider URI or queues a DownloadManager request into that same directory. A
 * DownloadReceiver for download-complete broadcasts is registered when the view is created and
 * unregistered when it is destroyed.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import es.velvonix.jbc_soldering.JBCBiron.R
import es.velvonix.jbc_soldering.JBCBiron.databinding.FragmentDocumentsBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DocumentModel
import es.velvonix.jbc_soldering.JBCBiron.ui.commons.base.BaseFragment
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.DocumentsContract
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.adapter.DocumentAdapter
import es.velvonix.jbc_soldering.JBCBiron.ui.documents.viewmodel.DocumentViewModel
import es.velvonix.jbc_soldering.JBCBiron.utils.DownloadReceiver
import java.io.File

@AndroidEntryPoint
class DocumentFragment : BaseFragment<DocumentsContract.View, DocumentViewModel, FragmentDocumentsBinding>(),
    DocumentsContract.View {

    var adapter: DocumentAdapter? = null
    /**
     * Handed to the adapter by reference in configAdapter, so it must be changed in place with
     * clear and addAll rather than reassigned.
     */
    val documents = arrayListOf<DocumentModel>()
    private lateinit var downloadReceiver: DownloadReceiver

    override fun getViewObject(): DocumentsContract.View = this
    override fun getViewModelClass(): Class<DocumentViewModel> = DocumentViewModel::class.java
    override fun getViewBinding(): FragmentDocumentsBinding =
        FragmentDocumentsBinding.inflate(layoutInflater)

    companion object {
        const val MANUAL_URL =
            "https://vendor.example/pdf/device-manual_EN.pdf"
        // Doubles as the download file name and as the key loadDocuments uses to tell whether the
        // manual is already present.
        const val MANUAL_NAME = "manual-biron.pdf"
    }

    /**
     * One instance is reused on every load, so its isDownloading flag survives reloads and blocks
     * a second download request.
     */
    private val manualPDF = DocumentModel(
        name = MANUAL_NAME,
        url = MANUAL_URL,
        path = "${context?.filesDir}/$MANUAL_NAME",
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configAdapter()

        loadDocuments()

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Built with this fragment and registered against the activity for DownloadManager's
        // completion broadcast.
        downloadReceiver = DownloadReceiver(this)
        ContextCompat.registerReceiver(
            requireActivity(),
            downloadReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun configAdapter() {
        adapter = DocumentAdapter(documents) { document -> onDocumentSelected(document) }

        binding?.rvDocuments?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvDocuments?.adapter = adapter
    }

    fun loadDocuments() {
        // The files directly in the app's external files directory are listed (none if listFiles
        // gives null), then the manual while its file is not among them.
        val path = requireContext().getExternalFilesDir(null)?.absolutePath ?: ""
        // The extension check is case sensitive: 'guide.pdf' is kept and 'guide.PDF' is skipped.
        val fileList = File(path).listFiles()?.filter { file -> file.extension == "pdf" } ?: emptyList()

        documents.clear()
        // Local files are marked available with an empty url, since they are opened and never
        // downloaded.
        documents.addAll(fileList.map { file -> DocumentModel(
            name = file.name,
            url = "",
            path = file.absolutePath,
            available = true
        ) })
        // The manual is offered for download while its file is not in the directory.
        if (documents.none { it.name == MANUAL_NAME }) documents.add(manualPDF)
        // Needed because the list object stays the same and only its contents were replaced.
        adapter?.notifyDataSetChanged()
        if (documents.isEmpty()) {
            binding?.tvNoDocuments?.visibility = View.VISIBLE
            binding?.rvDocuments?.visibility = View.GONE
        } else {
            binding?.tvNoDocuments?.visibility = View.GONE
            binding?.rvDocuments?.visibility = View.VISIBLE
        }
    }

    /**
     * Available documents open. Otherwise the first tap sets isDownloading and queues a download,
     * and later taps only show a toast.
     */
    private fun onDocumentSelected(document: DocumentModel) {
        if (document.available) {
            openDocument(document.path)
        } else {
            if (document.isDownloading.not()) {
                document.isDownloading = true
                downloadDocument(document)
            } else {
                Toast.makeText(requireContext(), getString(R.string.documents_downloading), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openDocument(path: String) {
        val file = File(path)

        if (file.exists().not()) {
            Toast.makeText(requireContext(), getString(R.string.documents_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        // The authority must match a provider declared as the package name plus '.provider', or
        // getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(
            requireContext(), requireContext().packageName + ".provider", file
        )

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // Lets the receiving viewer read the content URI without any other storage access.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Covers, among other failures, the case where no installed app handles viewing a PDF.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(), getString(R.string.documents_can_not_open), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Holds the id of the most recent enqueue only, and is -1 before any; each new download
     * overwrites it.
     */
    var downloadID: Long = -1

    private fun downloadDocument(document: DocumentModel) {
        val message = getString(R.string.documents_found, document.name)
        val downloadRequest = DownloadManager.Request(Uri.parse(document.url))
            .setTitle(document.name)
            .setDescription(message)
            .setDestinationInExternalFilesDir(requireContext(), null, document.name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        val downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadID = downloadManager.enqueue(downloadRequest)

        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered in onViewCreated, so a recreated view never leaves an earlier receiver behind.
        requireContext().unregisterReceiver(downloadReceiver)
    }
}
