/*
 * Shows each DeviceModel as a checkbox row and limits rows checked through this adapter to two.
 * The selectedOrder queue records the order in which rows were checked, and checking a third row
 * unselects the oldest one and redraws its row. Selection lives on the models themselves, so
 * getSelectedDevices reads it back by filtering the list.
 */
package es.velvonix.jbc_soldering.JBCBiron.ui.tool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import es.velvonix.jbc_soldering.JBCBiron.databinding.ItemToolBinding
import es.velvonix.jbc_soldering.JBCBiron.domain.model.DeviceModel
import kotlin.collections.ArrayDeque

class ToolListAdapter(private var devices: List<DeviceModel>) : RecyclerView.Adapter<ToolListAdapter.ItemToolVH>() {

    private lateinit var context: Context
    private val selectedOrder = ArrayDeque<DeviceModel>()

    fun getSelectedDevices(): List<DeviceModel> = devices.filter { it.isSelected }

    inner class ItemToolVH(val binding: ItemToolBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemToolVH {
        context = parent.context
        val binding = ItemToolBinding.inflate(LayoutInflater.from(context), parent, false)

        return ItemToolVH(binding)
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: ItemToolVH, position: Int) {
        val device = devices[position]

        // Detaching the listener first stops the isChecked assignment made while rebinding a
        // recycled holder from firing the previous row's listener.
        holder.binding.cbTool.setOnCheckedChangeListener(null)

        holder.binding.cbTool.text = device.name
        holder.binding.cbTool.isChecked = device.isSelected

        holder.binding.cbTool.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (!device.isSelected) {
                    // Example: with A and B checked, checking C removes A from the head of the
                    // queue, clears its flag and rebinds its row, leaving B and C checked.
                    if (selectedOrder.size >= 2) {
                        val deviceToUnselect = selectedOrder.removeFirst()
                        deviceToUnselect.isSelected = false
                        notifyItemChanged(devices.indexOf(deviceToUnselect))
                    }
                    selectedOrder.add(device)
                    device.isSelected = true
                }
            } else {
                selectedOrder.remove(device)
                device.isSelected = false
            }
        }
    }
}
