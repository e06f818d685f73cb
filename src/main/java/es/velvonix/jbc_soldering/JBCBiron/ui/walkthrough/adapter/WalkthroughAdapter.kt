/*
 * Turns a fixed list of WalkthroughModel entries into walkthrough pages, one item per entry.
 * onCreateViewHolder inflates the item layout through view binding and keeps the parent's context.
 * onBindViewHolder then uses that context to turn each entry's drawable and string resource ids
 * into the image, title and description views.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.walkthrough.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import es.velvonix.jbc_soldering.JBCBiron.databinding.ItemWalkthoughBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.WalkthroughModel

class WalkthroughAdapter(private val walkthroughList: List<WalkthroughModel>) :
    RecyclerView.Adapter<WalkthroughAdapter.ItemWalkthroughVH>() {

    /**
     * Set on the first onCreateViewHolder call; RecyclerView always creates a holder before
     * binding one, so the binding code never reads this before it is set.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWalkthroughVH {
        context = parent.context
        val binding = ItemWalkthoughBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemWalkthroughVH(binding)
    }

    override fun onBindViewHolder(holder: ItemWalkthroughVH, position: Int) {
        val model = walkthroughList[position]
        holder.binding.ivImage.setImageDrawable(ContextCompat.getDrawable(context, model.imageRes))
        holder.binding.tvTitle.text = context.getString(model.titleRes)
        holder.binding.tvDesc.text = context.getString(model.descRes)
    }

    /**
     * Equals the list size, so the list given to the constructor fixes the number of pages, for
     * example three entries give three pages.
     */
    override fun getItemCount(): Int = walkthroughList.size

    inner class ItemWalkthroughVH(val binding: ItemWalkthoughBinding) :
        RecyclerView.ViewHolder(binding.root)
}
