/*
 * Supplies a two-page guide to a RecyclerView. Position 0 shows the step 1 layout and any other
 * position the step 2 layout, chosen through view types that are enum ordinals. Binding sets no
 * data, so each page shows its layout as inflated.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.commons.view

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import es.velvonix.jbc_soldering.JBCBiron.databinding.ItemGuideStep1Binding
import es.velvonix.jbc_soldering.JBCBiron.databinding.ItemGuideStep2Binding

import android.view.LayoutInflater

class GuideAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so it is unset until the first holder is
     * created.
     */
    private lateinit var context: Context

    companion object {
        /**
         * Every position after 0 maps to STEP_2, so a larger count would repeat the step 2 page.
         */
        const val GUIDE_SIZE = 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // Any view type other than STEP_1's ordinal gets the step 2 binding.
        return if (viewType == GuideViewType.STEP_1.ordinal)
            ItemGuide1VH(
                ItemGuideStep1Binding.inflate(layoutInflater, parent, false)
            )
        else
            ItemGuide2VH(
                ItemGuideStep2Binding.inflate(layoutInflater, parent, false)
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            GuideViewType.STEP_1.ordinal -> {
            }
            GuideViewType.STEP_2.ordinal -> {
            }
        }
    }

    override fun getItemCount(): Int = GUIDE_SIZE

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            GuideViewType.STEP_1.ordinal
        else
            GuideViewType.STEP_2.ordinal
    }

    inner class ItemGuide1VH(val binding: ItemGuideStep1Binding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    inner class ItemGuide2VH(val binding: ItemGuideStep2Binding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    enum class GuideViewType {
        STEP_1, STEP_2
    }
}
