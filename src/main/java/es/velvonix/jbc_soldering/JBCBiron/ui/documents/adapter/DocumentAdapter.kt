/*
 * Shows the owner's list of documents as rows with each name, and hands the tapped document to the
 * owner's callback. The list is read by reference on each count and bind, so the owner's changes
 * to it appear only after a notify call.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.documents.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.velvonix.jbc_soldering.JBCBiron.databinding.ItemDocumentBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DocumentModel

class DocumentAdapter(
    private val documents: List<DocumentModel>,
    private val onItemClick: (DocumentModel) -> Unit
) :
    RecyclerView.Adapter<DocumentAdapter.ItemDocumentVH>() {

    private lateinit var context: Context

    inner class ItemDocumentVH(val binding: ItemDocumentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemDocumentVH {
        context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = ItemDocumentBinding.inflate(inflater, parent, false)
        return ItemDocumentVH(binding)
    }

    override fun getItemCount() = documents.size

    override fun onBindViewHolder(holder: ItemDocumentVH, position: Int) {
        val model = documents[position]

        holder.binding.tvTitle.text = model.name
        // Each bind replaces the listener, so a recycled row reports the document now at its
        // position.
        holder.binding.root.setOnClickListener {
            onItemClick.invoke(model)
        }
    }
}
